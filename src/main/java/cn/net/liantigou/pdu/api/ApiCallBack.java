/*
 * Callback for Api.request: the answer with its Pdu.dp update flag, or an error text.
 */
package cn.net.liantigou.pdu.api;

public interface ApiCallBack {

    void onResponse(String success_result, boolean dp_isupdated);

    void onError(String failed_result);
}
