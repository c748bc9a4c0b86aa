/*
 * Shows the user's shopping cart as an expandable list of groups with selectable items and keeps a
 * running total of the selected items' prices. It also lets the user delete the selected items or
 * turn them into an order. Each load runs GetCarListTask, whose result arrives in getCartHandler
 * and fills the shared list field; the adapter, the total, select-all, deletion and ordering all
 * read that field. Selection lives in the isSelect flags of the list entries, which the adapter
 * changes and reports back through getCouresPrice and isAllselect. Delete and order requests send
 * the comma-joined ids of selected items and answer through their own handlers, and a successful
 * delete reloads the cart.
 */
package com.brivero.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivero.app.R;
import com.brivero.app.newui.bean.LsCatMessage;
import com.brivero.app.ui.adapter.CartListAdapter;
import com.brivero.app.ui.task.CartItemDeletTask;
import com.brivero.app.ui.task.CartItemsMakeOrderTask;
import com.brivero.app.ui.task.GetCarListTask;
import com.brivero.app.ui.user.OrdersActivity;
import com.brivero.app.util.Maps;
import com.brivero.app.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CartActivity extends BaseActivity implements View.OnClickListener, CartListAdapter.AdapterCallBack, DialogInterface.OnClickListener {
    /**
     * Flipped by each press of the select-all button; isAllselect can change the icon without
     * touching this flag.
     */
    private boolean selectAll_Flage = false;
    /**
     * True while in edit mode, where the delete control takes the place of the total and the pay
     * button.
     */
    private boolean edFlag = false;
    String TAG = "CartActivity";
    private ExpandableListView cartList;
    private TextView totalPrice, editCart, paybnt, cart_num_ed;
    private ImageView selectAll;
    /**
     * Groups from the last successful load; null until then, which is why several click cases
     * check it before use.
     */
    private List<LsCatMessage.CartItemsEntity> list;
    private CartListAdapter adapter;
    LinearLayout cart_check_all_btn;
    int flage = 1;
    /**
     * Retry panel, shown when there is no network; tapping it tries to load again.
     */
    RelativeLayout rl1;
    private void initview() {
        editCart = (TextView) findViewById(R.id.cart_edit_btn);
        paybnt = (TextView) findViewById(R.id.cart_pay_btn);
        totalPrice = (TextView) findViewById(R.id.cart_total_price);
        selectAll = (ImageView) findViewById(R.id.cart_check_all_img);
        cartList = (ExpandableListView) findViewById(R.id.cart_exList_view);
        cart_num_ed = (TextView) findViewById(R.id.cart_check_num);
        cart_check_all_btn = (LinearLayout) findViewById(R.id.cart_check_all_btn);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        cart_check_all_btn.setOnClickListener(this);
        // Removes the default expand arrow; groups are kept expanded (see onGroupClick).
        cartList.setGroupIndicator(null);
        // Starts with no data; getCartHandler supplies the groups through setData.
        adapter = new CartListAdapter(this, null);
        cartList.setAdapter(adapter);
        adapter.setCallback(this);
        adapter.setCallback(this);
        rl1.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        initview();
        initListener();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads the cart each time the screen becomes visible, or shows the retry panel and a
        // toast when offline.
        if (NetworkUtils.isNetWorkConnected(this)) {
            initData();
        } else {
            rl1.setVisibility(View.VISIBLE);
            Toast.makeText(this, "亲 没网了", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (NetworkUtils.isNetWorkConnected(this)) {
            initData();
            adapter.notifyDataSetChanged();
        } else {
            rl1.setVisibility(View.VISIBLE);
            Toast.makeText(this, "亲 没网了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the retry panel, starts a fresh fetch whose result goes to getCartHandler, and shows a
     * loading dialog that the handler hides.
     */
    private void initData() {
        rl1.setVisibility(View.GONE);
        getCarListTask = new GetCarListTask(getApplicationContext(), getCartHandler);
        addTask(getCarListTask);
        getCarListTask.execute();
        showLodingDialog("正在获取");
    }

    private Handler getCartHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            hideLoadingDialog();
            // A what of 0 means success with the group list in obj; any other value carries its
            // text under errMessage in the data bundle.
            if (msg.what == 0) {
                list = null;
                list = (List<LsCatMessage.CartItemsEntity>) msg.obj;
                if (list != null) {
                    adapter.setData(list);
                    // Expands every group, since group clicks are consumed and cannot expand them.
                    for (int i = 0; i < list.size(); i++) {
                        cartList.expandGroup(i);
                    }
                    // Totals the prices of items already marked as selected in the loaded data.
                    double price = 0;
                    for (int i = 0; i < list.size(); i++) {
                        LsCatMessage.CartItemsEntity m = list.get(i);
                        List<LsCatMessage.CartItemsEntity.ListEntity> cl = m.getList();
                        for (LsCatMessage.CartItemsEntity.ListEntity c : cl) {
                            if (c.isSelect) {
                                price += c.getCourseWithOtherInfo().getActualPrice();
                            }
                        }
                    }
                    // Appends a literal 0 to the double's text, so 12.5 shows as 12.50.
                    totalPrice.setText(price+"0");
                }
            } else {
                getMyApp().makeToast(msg.getData().getString("errMessage"));
            }
        }
    };

    public void goBackClick(View view) {
        finish();
    }

    /**
     * Sends the ids of all selected items to the delete task; the reply goes to deletHandler.
     */
    public void doDeletTask() {
        HashMap<String, String> pramers = Maps.newHashMap();
        getItems(pramers);
        CartItemDeletTask deletTask = new CartItemDeletTask(getApplicationContext(), deletHandler);
        addTask(deletTask);
        deletTask.execute(pramers);
        showLodingDialog("正在处理");
    }

    /**
     * Joins the ids of selected items with commas under the key item_id, e.g. items 3 and 7 give
     * 3,7, and no selection gives an empty value. Reads list, so a cart must have been loaded
     * first.
     */
    private void getItems(HashMap<String, String> hashMap) {
        StringBuffer sb = new StringBuffer();
        for (LsCatMessage.CartItemsEntity cm : list) {
            for (LsCatMessage.CartItemsEntity.ListEntity cour : cm.getList()) {
                if (cour.isSelect) {
                    sb.append(cour.getId());
                    sb.append(",");
                }
            }
        }
        // drop the trailing comma
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        hashMap.put("item_id", sb.toString());
    }

    private Handler deletHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            hideLoadingDialog();
            if (msg.what == 0) {
                getMyApp().makeToast("删除成功");
                // Reloads from the server so deleted items disappear and the total is recomputed.
                initData();
            } else {
                getMyApp().makeToast("删除失败");
            }
        }
    };
    private Handler makeHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            hideLoadingDialog();
            // On success opens the orders screen with orderstate 2.
            if (msg.what == 0) {
                Intent intent = new Intent(getApplicationContext(), OrdersActivity.class);
                intent.putExtra("orderstate",2);
                startActivity(intent);
            } else {
                // Uses the task's message from obj when present, otherwise a default failure text.
                String str = msg.obj == null ? null : msg.obj.toString();
                if (str == null) {
                    str = "生成订单失败";
                }
                getMyApp().makeToast(str);
            }
        }
    };

    /**
     * Counts selected items across all groups; 0 when nothing has loaded.
     */
    private int getSelectCount() {
        int n = 0;
        if (list == null) return n;
        for (LsCatMessage.CartItemsEntity cm : list) {
            for (LsCatMessage.CartItemsEntity.ListEntity cour : cm.getList()) {
                if (cour.isSelect) {
                    n++;
                }
            }
        }
        return n;
    }

    private void initListener() {
        editCart.setOnClickListener(this);
        paybnt.setOnClickListener(this);
        selectAll.setOnClickListener(this);
        cart_num_ed.setOnClickListener(this);
        cartList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            /**
             *  当组被点击的时候
             */
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {

                // Returning true consumes the click, so groups stay expanded as getCartHandler
                // left them.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_edit_btn:
                // Each press toggles edit mode, and the adapter is told the new mode so its rows
                // can change.
                edFlag = !edFlag;
                if (edFlag) {
                    editCart.setText("完成");
                    editCart.setTextColor(Color.RED);
                    totalPrice.setVisibility(View.GONE);
                    paybnt.setVisibility(View.GONE);
                    cart_num_ed.setVisibility(View.VISIBLE);
                } else {
                    editCart.setText("编辑");
                    editCart.setTextColor(Color.BLACK);
                    totalPrice.setVisibility(View.VISIBLE);
                    paybnt.setVisibility(View.VISIBLE);
                    cart_num_ed.setVisibility(View.GONE);
                }
                adapter.setEdFlag(edFlag);
                break;
            case R.id.rl1:
                // Retry panel: reloads if online, otherwise keeps the panel visible.
                if (NetworkUtils.isNetWorkConnected(this)) {
                    initData();
                } else {
                    rl1.setVisibility(View.VISIBLE);
                    Toast.makeText(this, "亲 请打开网络", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.cart_check_all_btn:
                // Ignored until a cart has loaded.
                if (list == null) break;
                selectAll_Flage = !selectAll_Flage;
                if (selectAll_Flage) {
                    selectAll.setImageResource(R.mipmap.btn_cart_checked);
                    changeListData(true);
                } else {
                    changeListData(false);
                    selectAll.setImageResource(R.mipmap.btn_cart_unchecked);
                }
                // Recomputes the total after all the flags change.
                getCouresPrice();
                break;
            case R.id.cart_pay_btn:
                // Ordering needs at least one selected item; the confirm button of the dialog
                // leads to doMakeorders.
                if (getSelectCount() == 0) getMyApp().makeToast("未选结算课程");
                else dialog("请在30分钟内付款，否则订单会自动取消。",1);
                break;
            case R.id.cart_check_num:
                if (list == null) break;
                getMyApp().makeToast("点击删除");
                // Deletes whatever is selected; with nothing selected the request carries an empty
                // item_id.
                doDeletTask();
                break;
        }
    }

    /**
     * Registers this activity as the listener for both buttons, so onClick(DialogInterface, int)
     * handles the choice.
     */
    protected void dialog(String title,int n) {
        flage = n;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(title);

        builder.setTitle("提示");

        builder.setPositiveButton("确认", this);

        builder.setNegativeButton("取消", this);

        builder.create().show();
    }

    /**
     * Sends the same id list as deletion to the order task; the result arrives in makeHandler.
     */
    private void doMakeorders() {
        HashMap<String, String> pramers = new HashMap<>();
        getItems(pramers);
        CartItemsMakeOrderTask task = new CartItemsMakeOrderTask(getApplicationContext(), makeHandler);
        addTask(task);
        task.execute(pramers);
        showLodingDialog("正在生成订单");
    }

    private GetCarListTask getCarListTask;

    /**
     * Sets group and item flags alike, since isAllselect checks both levels.
     */
    private void changeListData(boolean selected) {
        for (LsCatMessage.CartItemsEntity cm : list) {
            cm.isSelect = selected;
            for (LsCatMessage.CartItemsEntity.ListEntity coures : cm.getList()) {
                coures.isSelect = selected;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter callback after a selection change; formats with two decimals in the US locale, e.g.
     * 12.5 becomes ¥12.50. Needs list to be loaded.
     */
    @Override
    public void getCouresPrice() {
        double price = 0;
        for (int i = 0; i < list.size(); i++) {
            LsCatMessage.CartItemsEntity m = list.get(i);
            List<LsCatMessage.CartItemsEntity.ListEntity> cl = m.getList();
            for (LsCatMessage.CartItemsEntity.ListEntity c : cl) {
                if (c.isSelect) {
                    price += c.getCourseWithOtherInfo().getActualPrice();
                }
            }
        }
        totalPrice.setText(String.format(Locale.US, "¥%.2f", price));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE, the confirm button; the cancel button only
        // dismisses.
        if(-1 == which) {
           doMakeorders();
        }
        dialog.dismiss();
    }

    /**
     * Adapter callback: shows the checked icon only when every group and every item is selected;
     * an empty list counts as all selected.
     */
    @Override
    public void isAllselect() {
        boolean allselect = true;
        for (LsCatMessage.CartItemsEntity cm : list) {
            if (cm.isSelect == false) {
                allselect = false;
                break;
            }
            for (LsCatMessage.CartItemsEntity.ListEntity cou : cm.getList()) {
                if (cou.isSelect == false) {
                    allselect = false;
                    break;
                }
            }
        }
        if (allselect)selectAll.setImageResource(R.mipmap.btn_cart_checked);
        else selectAll.setImageResource(R.mipmap.btn_cart_unchecked);
    }
}
