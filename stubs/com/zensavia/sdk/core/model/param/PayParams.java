// Stand-in for the channel SDK's order bean: holds what the game pays for.
package com.zensavia.sdk.core.model.param;

public class PayParams {

    private String productId;
    private String productName;
    private String productDesc;
    private String orderId;
    private float price;
    private String extension;
    private int count;
    private int exchangeRate;
    private String currencyName;
    private RoleInfoParams roleInfo;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setRoleInfo(RoleInfoParams roleInfo) {
        this.roleInfo = roleInfo;
    }

    @Override
    public String toString() {
        return "PayParams{productId=" + productId + ", productName=" + productName + ", productDesc=" + productDesc
                + ", orderId=" + orderId + ", price=" + price + ", extension=" + extension + ", count=" + count
                + ", exchangeRate=" + exchangeRate + ", currencyName=" + currencyName + ", roleInfo=" + roleInfo + "}";
    }
}
