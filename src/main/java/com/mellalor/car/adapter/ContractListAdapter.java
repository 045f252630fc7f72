/*
 * Binds contract rows for a list. The start and end cities are read from the JSON text held in
 * each item's shipper info, while the order key and add time come straight from the item.
 * tv_detail is registered as a child click target so the host screen can react to it.
 */
package com.mellalor.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellalor.car.R;
import com.mellalor.car.bean.net.ContractListBean;

import org.json.JSONObject;

public class ContractListAdapter extends BaseQuickAdapter<ContractListBean.ResultBean, BaseViewHolder> {
    public ContractListAdapter(int layoutResId) {
        super(R.layout.item_contract);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractListBean.ResultBean item) {
        try {
            // Shipperinfo holds a JSON string; a malformed or null value clears the city fields but
            // the rest of the row still binds.
            JSONObject jsonObject = new JSONObject(item.getShipperinfo());
            // optString returns an empty string for a missing key, so an absent city shows blank
            // instead of throwing.
            helper.setText(R.id.tv_start, jsonObject.optString("scity"))
                    .setText(R.id.tv_end, jsonObject.optString("ecity"));
        } catch (Exception e) {
            e.printStackTrace();
            // Both city views are cleared here so that a recycled holder does not keep the
            // previous row's route when parsing fails.
            helper.setText(R.id.tv_start, "")
                    .setText(R.id.tv_end, "");
        }
        helper.setText(R.id.tv_id, "订单号：" + item.getOrderkey())
                .setText(R.id.tv_time, item.getAddtime())
                .addOnClickListener(R.id.tv_detail);
    }
}
