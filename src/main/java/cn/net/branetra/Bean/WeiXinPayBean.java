package cn.net.branetra.Bean;

/**
 * A WeChat pay order: its price and id.
 */
public class WeiXinPayBean {
    private String price;
    private String order_id;

    public String getPrice() {
        return price;
    }

    public String getOrder_id() {
        return order_id;
    }
}
