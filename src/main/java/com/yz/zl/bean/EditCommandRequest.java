/*
 * Pairs a command id with an amount, both kept as Strings that are set in the constructor and can
 * be changed later; no format of the amount is checked.
 */
package com.yz.zl.bean;

public class EditCommandRequest {

    public String commandId;
    public String amount;

    public EditCommandRequest(String commandId, String amount) {
        this.commandId = commandId;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getCommandId() {
        return commandId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCommandId(String commandId) {
        this.commandId = commandId;
    }
}
