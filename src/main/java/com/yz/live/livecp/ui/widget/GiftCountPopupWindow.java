/*
 * Popup that lists selectable gift quantities and reports the chosen one. showWithGifts builds the
 * list for a gift and shows the popup above a host view. Tapping a row passes its count to the
 * CountChangeListener and dismisses the popup. The list depends on whether the gift is a lucky
 * gift and on its price.
 */
package com.yz.live.livecp.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

public class GiftCountPopupWindow extends PopupWindow
{

	public RecyclerView recyclerView;
	public final View contentView;
	public CountAdapter adapter;
	public CountChangeListener countChangeListener;

	public GiftCountPopupWindow(Context context)
	{
		contentView = LayoutInflater.from(context).inflate(R.layout.live_pop_gift_count, null);
		recyclerView = contentView.findViewById(R.id.rv_gift_count);
		adapter = new CountAdapter();
		// Until a CountChangeListener is set, a tap does nothing, not even dismissing the popup.
		adapter.setOnItemClickListener((adapter, view, position) ->
		{
			if (countChangeListener != null)
			{
				GiftCountBean countBean = (GiftCountBean) adapter.getData().get(position);
				countChangeListener.change(GiftCountBean.getCount(countBean));
				dismiss();
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(adapter);
		setContentView(contentView);
		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// Focusable, so the popup receives key events while it is shown.
		setFocusable(true);
	}

	private List<GiftCountBean> createCountList(GiftBean giftBean)
	{
		List<GiftCountBean> list = new ArrayList<>();
		// A null gift, or any luckyGift value other than 1, gets the six fixed counts, largest
		// first.
		if (giftBean == null || giftBean.getLuckyGift() != 1)
		{

			list.add(new GiftCountBean(3344, "生生世世"));
			list.add(new GiftCountBean(1314, "一生一世"));
			list.add(new GiftCountBean(520, "我爱你"));
			list.add(new GiftCountBean(66, "六六大顺"));
			list.add(new GiftCountBean(10, "十全十美"));
			list.add(new GiftCountBean(1, "一心一意"));

		}
		else
		{
			long price = giftBean.getGiftPrice();
			// Lucky gifts get fewer and smaller options as the price rises. A price of 150 gives
			// 188, 66, 20, 8, 1; a price of 300 gives 66, 20, 8, 1; and 500 or more gives 20, 8,
			// 1.
			if (price < 500)
			{
				if (price < 200)
				{
					list.add(new GiftCountBean(188, "事业有成"));
				}

				list.add(new GiftCountBean(66, "六六大顺"));
			}

			list.add(new GiftCountBean(20, "爱你爱你"));
			list.add(new GiftCountBean(8, "八方来财"));
			list.add(new GiftCountBean(1, "一心一意"));
		}
		return list;
	}

	//根据礼物设置数量列表并展示
	public void showWithGifts(GiftBean giftBean, View hostView)
	{
		// Replaces the whole list on every call so it matches the current gift.
		adapter.setNewData(createCountList(giftBean));
		showAboveView(hostView);
	}

	public class CountAdapter extends BaseQuickAdapter<GiftCountBean, BaseViewHolder>
	{

		public CountAdapter()
		{
			super(R.layout.live_item_gift_count);
		}

		@Override
		public void convert(BaseViewHolder holder, GiftCountBean countBean)
		{
			TextView countView = holder.getView(R.id.tv_count);
			TextView desView = holder.getView(R.id.tv_des);
			View divideView = holder.getView(R.id.v_divider);

			//设置数字
			countView.setText("" + GiftCountBean.getCount(countBean));
			desView.setText(GiftCountBean.getDescription(countBean));

			// Hides the divider under the last row only.
			if (holder.getLayoutPosition() == this.getData().size() - 1)
			{
				divideView.setVisibility(View.GONE);
			}
			else
			{
				divideView.setVisibility(View.VISIBLE);
			}
		}
	}


	public void setCountChangeListener(CountChangeListener countChangeListener)
	{
		this.countChangeListener = countChangeListener;
	}

	/**
	 * 展示
	 */
	public void showAboveView(View hostView)
	{
		// Does nothing if the popup is already showing, so repeated calls don't reposition it.
		if (!isShowing())
		{
			// Measures the content before it is shown to learn the popup's size. Index 1 is the
			// measured height.
			int[] arrays = SizeUtils.measureView(contentView);
			try
			{
				// showAsDropDown places the popup under the anchor, so shifting it up by the host
				// height plus the popup height puts its bottom edge at the host's top. Example: a
				// 120 px host and a 400 px popup give a y offset of -520.
				showAsDropDown(hostView, 0, -(hostView.getHeight() + arrays[1]));
			}
			catch (IllegalArgumentException e)
			{
				// A failed show is only printed to standard error, and the popup stays hidden.
				e.printStackTrace();
			}
		}
	}

	public static class GiftCountBean
	{
		public int count;
		public String description;

		/**
		 * Private, so entries are only created inside the enclosing popup class, by
		 * createCountList.
		 */
		private GiftCountBean(int count, String description)
		{
			this.count = count;
			this.description = description;
		}

		public static int getCount(GiftCountBean bean)
		{
			return bean.count;
		}

		public static String getDescription(GiftCountBean bean)
		{
			return bean.description;
		}
	}

	public interface CountChangeListener
	{
		void change(int count);
	}
}
