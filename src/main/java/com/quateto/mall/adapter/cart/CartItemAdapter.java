/*
 * Binds one shop's cart goods as rows and lets the user change quantities, edit a quantity and
 * remark through a dialog, and select goods. Each handler changes the Goods item and the shop's
 * list held in goodsList, refreshes this adapter, writes the list back to the shop through
 * setCartData, and then calls the optional OnGoodNumClickListener. The parent CartAdapter is
 * shared state: shops whose list becomes empty are removed from its data, and totals and
 * selections are read from it and posted on the default EventBus as a CartEvent. Every quantity
 * change is ignored for goods with operating status 0 and requires a login first.
 */
package com.quateto.mall.adapter.cart;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.shop.dto.CartDto;
import com.quateto.mall.activity.shop.view.EditDialog;
import com.quateto.mall.event.CartEvent;
import com.quateto.mall.model.Goods;
import com.quateto.mall.model.Shop;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.Utils;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    private Context mContext;
    /**
     * Parent adapter that holds the shop list; rows read price totals and selections from it and
     * remove this shop from its data when the shop's last goods is removed.
     */
    private CartAdapter cartAdapter;
    private OnDeleteClickListener deleteClickListener;
    private OnGoodNumClickListener onGoodNumClickListener;
    /**
     * Read on each bind, so callers must refresh the adapter after setEditable for the change to
     * show.
     */
    private boolean editable = false;
    private Shop shop;

    /**
     * The goods list comes from the shop, not from data; size stays 0 unless that list already has
     * entries at construction.
     */
    public CartItemAdapter(int layoutResId, @Nullable List<Goods> data, Context context, Shop mShop, CartAdapter mCartAdapter) {
        super(layoutResId, data);
        this.mContext = context;
        shop = mShop;
        goodsList = shop.getGoodsList();
        if (Utils.listIsNotEmpty(goodsList)) {
            size = goodsList.size();
        }
        cartAdapter = mCartAdapter;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Same list the shop returned, so removals in the handlers change it directly, and setCartData
     * stores it back on the shop.
     */
    private List<Goods> goodsList;
    /**
     * Counted once in the constructor and not changed when goods are later removed.
     */
    private int size;


    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        View line = helper.getView(R.id.line);
        // The divider is hidden for every row whose goods name equals the name of the goods at
        // the last index of goodsList, read on every bind.
        if (goodsList.get(goodsList.size() - 1).getGoodsName().equals(item.getGoodsName())) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        String goodsName = item.getGoodsName();
        String pic = item.getGoodsPic();
        // Shown by string concatenation of a double, so a quantity of 2 appears as 2.0.
        double goodsNum = item.getQuantity();

        TextView editText = helper.getView(R.id.et_goods_num);
        ImageView goodsRemove = helper.getView(R.id.iv_goods_minus);
        ImageView goodsAdd = helper.getView(R.id.iv_goods_add);
        CheckBox cbChildChecked = helper.getView(R.id.cb_goods_select);

        if (!StringUtils.isEmpty(goodsName)) {
            helper.setText(R.id.tv_goods_name, goodsName);
        }
        if (!StringUtils.isEmpty(pic)) {
            ImageView imageView = helper.getView(R.id.iv_goods_pic);
            GlideUtil.loadCircle(mContext, pic, imageView);
        }
        if (!StringUtils.isEmpty(goodsNum+"")) {
            editText.setText(goodsNum+"");
        }
        // An empty remark clears the text; otherwise a prefix label is followed by
        // StringUtils.cutString of the remark with 12.
        helper.setText(R.id.tv_remark, StringUtils.isEmpty(item.getRemark()) ? "" : ("备注：" + StringUtils.cutString(item.getRemark(), 12)));
        helper.setText(R.id.tv_goods_price, item.getStrPrice(mContext));
        helper.setText(R.id.tv_goods_unit, "/" + StringUtils.trimString(item.getGoodsUnit()));
        // In edit mode the quantity controls are hidden.
        helper.setVisible(R.id.linear_count, editable ? false : true);

        goodsRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goods with operating status 0 ignore the tap before any login check is made.
                if (item.getOperating_status() == 0) {
                    return;
                }
                if (!SPUtil.isLogin()) {
                    SPUtil.login(mContext);
                } else {
                    // Any quantity above 1 drops by exactly one, so 2.0 becomes 1.0 and 1.5
                    // becomes 0.5, while 1.0 or less removes the goods instead.
                    if (item.getQuantity() > 1) {
                        double quantity = Arith.sub(item.getQuantity(), 1);
                        item.setQuantity(quantity);
                        goodsAdd.setBackgroundResource(R.drawable.icon_btn_add);
                    } else {
                        goodsList.remove(item);
                        if (goodsList.size() == 0) {
                            // An emptied shop leaves the parent adapter's data.
                            cartAdapter.getData().remove(shop);
                        }
                        goodsRemove.setBackgroundResource(R.drawable.icon_btn_reduce_gray);
                    }
                    // Refresh first so the rows rebind, then store and publish the totals, then
                    // notify the listener.
                    notifyDataSetChanged();
                    setCartData();
                    if (onGoodNumClickListener != null) {
                        onGoodNumClickListener.onGoodNumClick();
                    }
                }
            }
        });
        goodsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getOperating_status() == 0) {
                    return;
                }
                if (!SPUtil.isLogin()) {
                    SPUtil.login(mContext);
                } else {
                    if (shop.isCheckStock()) {
                        // With stock checking on, stock 3 and quantity 3 give 3 < 4, so the add is
                        // refused, the plus icon turns grey and nothing changes.
                        if (item.getStock() < Arith.add(item.getQuantity(), 1)) {
                            BaseApplication.showToastShort("库存不足!");
                            goodsAdd.setBackgroundResource(R.drawable.icon_btn_add_gray);
                            return;
                        } else {
                            // A successful stock check restores the normal minus icon.
                            goodsRemove.setBackgroundResource(R.drawable.icon_btn_reduce);
                        }
                    }
                    double quantity = Arith.add(item.getQuantity(), 1);
                    item.setQuantity(quantity);
                    notifyDataSetChanged();

                    setCartData();
                    if (onGoodNumClickListener != null) {
                        onGoodNumClickListener.onGoodNumClick();
                    }
                }

            }
        });
        // The listener is removed before setChecked so that setting the state for a recycled view
        // does not fire the listener left from its previous item.
        cbChildChecked.setOnCheckedChangeListener(null);
        // A null selection is shown as unchecked.
        cbChildChecked.setChecked(item.getSelected() != null ? item.getSelected() : false);
        cbChildChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setSelected(isChecked);
                // The shop counts as selected only if every goods in goodsList is selected; a null
                // selection counts as unselected.
                boolean isAllCheck = true;
                for (int i = 0; i < goodsList.size(); i++) {
                    if (!Boolean.TRUE.equals(goodsList.get(i).getSelected())) {
                        isAllCheck = false;
                    }
                }
                shop.setSelected(isAllCheck);
                // Two CartEvents result: setCartData posts one without selection data, and
                // setTotalData(true) posts one with the parent's selected data after the parent
                // refreshes.
                setCartData();
                cartAdapter.notifyDataSetChanged();
                setTotalData(true);
            }
        });

        // Invalid goods lose the plus and minus buttons and the quantity dialog, and their
        // checkbox works only in edit mode.
        if (item.isInvalid()) {
            if (editable) {
                cbChildChecked.setEnabled(true);
            } else {
                cbChildChecked.setEnabled(false);
            }
            goodsAdd.setVisibility(View.GONE);
            goodsRemove.setVisibility(View.GONE);
            editText.setOnClickListener(null);
            editText.setText("已失效");
        } else {
            if (editable) {
                cbChildChecked.setEnabled(true);
            } else {
                // Outside edit mode, valid goods with operating status 0 cannot be selected.
                if (item.getOperating_status() == 0) {
                    cbChildChecked.setEnabled(false);
                } else {
                    cbChildChecked.setEnabled(true);
                }
            }
            goodsAdd.setVisibility(View.VISIBLE);
            goodsRemove.setVisibility(View.VISIBLE);

            //数量可以编辑
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getOperating_status() == 0) {
                        return;
                    }
                    if (!SPUtil.isLogin()) {
                        SPUtil.login(mContext);
                    } else {
                        EditDialog editDialog = new EditDialog(mContext, item);
                        editDialog.setOnOkListener(new EditDialog.OnOkClickListener() {
                            @Override
                            public void onOkClick() {
                                SparseArray<String> res = editDialog.getResult();
                                // Key 1 of the dialog result holds the quantity text and key 2
                                // holds the remark.
                                if (res != null && res.get(1) != null) {
                                    double goodsNum;
                                    try {
                                        // Text that does not parse shows a toast and returns,
                                        // leaving the dialog open for another try.
                                        goodsNum = Double.parseDouble(res.get(1));
                                    } catch (NumberFormatException e) {
                                        BaseApplication.showToastShort("请输入正确的数量!");
                                        return;
                                    }

                                    if (shop.isCheckStock()) {
                                        // With stock checking on, stock 5 and an input of 6 are
                                        // refused, and the dialog stays open.
                                        if (item.getStock() < goodsNum) {
                                            BaseApplication.showToastShort("库存不足!");
                                            return;
                                        }
                                    }

                                    // Only a positive quantity updates the text and the remark;
                                    // zero or a negative value removes the goods, and removes the
                                    // shop too if it is left empty.
                                    if (goodsNum > 0) {
                                        editText.setText(goodsNum + "");
                                        item.setQuantity(goodsNum);
                                        item.setRemark(res.get(2));
                                    } else {
                                        item.setQuantity(goodsNum);
                                        goodsList.remove(item);
                                        if (goodsList.size() == 0) {
                                            cartAdapter.getData().remove(shop);
                                        }
                                    }
                                    notifyDataSetChanged();
                                    setCartData();
                                    if (onGoodNumClickListener != null) {
                                        onGoodNumClickListener.onGoodNumClick();
                                    }
                                } else {
                                    BaseApplication.showToastShort("请输入正确的数量!");
                                    return;
                                }
                                // Reached only after a valid, accepted quantity, so error paths
                                // keep the dialog showing.
                                editDialog.dismiss();
                            }
                        });
                        editDialog.show();
                        // Called after show so the keyboard opens on the dialog's input field.
                        QMUIKeyboardHelper.showKeyboard(editDialog.getEditText(), true);
                    }
                }
            });
        }
    }

    public interface OnDeleteClickListener {
        void onDeleteGoodsClick(View v, Goods goods);
    }

    public interface OnEditClickListener {
        void onEditClick(int childs, int childPos);
    }

    /**
     * Always sends the parent's total price; the selected data is attached only when isSelected is
     * true.
     */
    private void setTotalData(boolean isSelected) {
        CartEvent eventBus = new CartEvent();
        eventBus.setMsg(cartAdapter.getAllPrice());
        if (isSelected) eventBus.setData(cartAdapter.getSelected());
        EventBus.getDefault().post(eventBus);
    }

    /**
     * Publishes totals without selection data, then saves the current goods list on the shop and
     * passes the shop to CartDto.reSetCart.
     */
    private void setCartData() {
        setTotalData(false);
        shop.setGoodsList(goodsList);
        CartDto.reSetCart(shop);
    }

    public void setDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public OnGoodNumClickListener getOnGoodNumClickListener() {
        return onGoodNumClickListener;
    }

    public void setOnGoodNumClickListener(OnGoodNumClickListener onGoodNumClickListener) {
        this.onGoodNumClickListener = onGoodNumClickListener;
    }

    public interface OnGoodNumClickListener {
        void onGoodNumClick();
    }


}
