/*
 * Lazily created shared holder for two callback interfaces: one starts an audio/video chat and
 * reports whether one is running, the other opens or pays for a product by seller and product id.
 * Callers register implementations through the setters and fetch them through the getters; until a
 * setter runs, each getter returns null.
 */
package com.dalmelia.ui.primsg;

public class AVChatHelper {
  public StartAVChatProvider startAVChatProvider;
  public ShoppingProvider shoppingProvider;

  public static AVChatHelper instance;

  public static AVChatHelper getInstance() {
    if (null == instance) {
      instance = new AVChatHelper();
    }

    return instance;
  }

  public StartAVChatProvider getStartAVChatProvider() {
    return startAVChatProvider;
  }


  public ShoppingProvider getShoppingProvider() {
    return shoppingProvider;
  }

  public void setStartAVChatProvider(StartAVChatProvider startAVChatProvider) {
    this.startAVChatProvider = startAVChatProvider;
  }

  public void setShoppingProvider(ShoppingProvider shoppingProvider) {
    this.shoppingProvider = shoppingProvider;
  }

  public interface StartAVChatProvider {
    void startAVChat(int aType, int clickSource, long value);

    boolean isInAvChat();
  }

  public interface ShoppingProvider {
    void toProductAct(long sellid, long productId);

    void payProductAct(long sellid, long productId);
  }
}
