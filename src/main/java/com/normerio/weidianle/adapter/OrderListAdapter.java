/*
 * Binds order maps to rows that show the order number, paid amount, creation time, status, product
 * name and picture, and shows only the action buttons that fit each status. Delete and
 * confirm-receipt go through a shared CustomDialog. deleteOrder and confirmReceipt post the order
 * id with HttpRequest, and DeleteOrderCallback or ConfirmReceiptCallback turns the reply into
 * message codes that OrderListHandler acts on. pendingPosition and pendingOrderId carry the chosen
 * order to those later steps: a successful delete removes the row at pendingPosition, and a
 * confirmed receipt reloads the orders through the activity.
 */
package com.normerio.weidianle.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.activity.OrderListActivity;
import com.normerio.weidianle.tool.AsyncImageLoader;
import com.normerio.weidianle.tool.HttpRequest;
import com.normerio.weidianle.view.CustomDialog;
import com.normerio.weidianle.view.LoadingDialog;
import com.normerio.weidianle.view.RoundedImageView;

import java.util.List;
import java.util.Map;

public class OrderListAdapter extends BaseAdapter {

	/**
	 * Used for inflation, dialogs and toasts; OrderDetailsClickListener casts it to Activity.
	 */
	Context context;
	/**
	 * Holds the last dialog shown; each show method replaces it, and ConfirmListener and
	 * DialogCancelListener dismiss whatever it holds when clicked.
	 */
	CustomDialog dialog;
	private OrderListActivity activity;
	/**
	 * OrderListHandler shows a network error toast only while this is true and clears it after the
	 * first one.
	 */
	boolean toastEnabled = true;

	/**
	 * Elements must be Maps with String values for the keys read here; removeItem removes from
	 * this same list.
	 */
	List orders;

	private LayoutInflater inflater;
	private AsyncImageLoader imageDownloader;

	public OrderListAdapter(OrderListActivity activity, Context context, List orders, int screenWidth) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.activity = activity;
		this.context = context;
		this.orders = orders;
		this.screenWidth = screenWidth;
	}

	/**
	 * Created with the no-argument constructor during field initialization, so it is bound to the
	 * Looper of the thread constructing the adapter, which must have one. The response callbacks
	 * post codes here so dialogs, toasts and list changes run on that thread.
	 */
	Handler handler = new OrderListHandler(this);

	/**
	 * Index that OrderListHandler removes after a successful delete; it must still point to the
	 * same order when the reply arrives.
	 */
	int pendingPosition;
	/**
	 * ConfirmListener sends the receipt confirmation for this id; a null or empty id gives an
	 * error toast instead.
	 */
	String pendingOrderId;

	/**
	 * 删除订单
	 */
	final void deleteOrder(String orderId) {
		// The loading dialog stays up until OrderListHandler dismisses it for the code
		// DeleteOrderCallback posts.
		HttpRequest request = new HttpRequest(context);
		LoadingDialog.showLoading(context, "正在删除，请稍后...");

		request.addParam("orderId", orderId);
		request.request("http://shop.example/shop/index_deleteOrder.do", "post",
				new DeleteOrderCallback(this));

	}

	/**
	 * 确认收货
	 */
	private void confirmReceipt(String orderId) {
		HttpRequest request = new HttpRequest(context);
		LoadingDialog.showLoading(context, "确认收货中，请稍后...");

		request.addParam("orderId", orderId);
		// Same flow as deleteOrder, with ConfirmReceiptCallback posting 2 for success and 3 for
		// failure.
		request.request("http://shop.example/shop/index_confirmReceiptOrder.do", "post",
				new ConfirmReceiptCallback(this));

	}

	// lets the listener classes of this package reach the private confirmReceipt
	static void requestConfirmReceipt(OrderListAdapter adapter, String orderId) {
		adapter.confirmReceipt(orderId);
	}

	/**
	 * 确认收货成功时，更新界面
	 */
	public void onReceiptConfirmed() {
		// 重新加载订单数据
		activity.loadOrders();
	}

	/**
	 * 从adapter和listView上移除position位置的订单
	 */
	public void removeItem(int position) {
		// remove(int) removes by index and shifts later orders up one; an index outside the list
		// throws IndexOutOfBoundsException.
		orders.remove(position);
		this.notifyDataSetChanged();// 从listview移除
	}

	/**
	 * 删除订单的对话框
	 */
	final void showDeleteDialog(String message, int gravity, Button btnConfirm, Button btnCancle, int width,
			int layoutRes, int messageId, int animStyle) {
		// Replaces any earlier dialog in the field, so the listeners below dismiss this one.
		dialog = CustomDialog.create(context, width, layoutRes, gravity, animStyle);

		/**
		 * 设置对话框显示内容
		 */
		TextView textView = (TextView) dialog.findViewById(messageId);
		textView.setText(message);

		/**
		 * 设置对话框按钮监听
		 */
		Button confirmBtn = (Button) dialog.findViewById(R.id.btnConfirm);
		// The buttons are found by fixed ids, so layoutRes must contain btnConfirm and btnCancle,
		// or setOnClickListener throws on null.
		Button cancleBtn = (Button) dialog.findViewById(R.id.btnCancle);

		confirmBtn.setOnClickListener(new ConfirmDeleteClickListener(this));
		cancleBtn.setOnClickListener(new DismissDialogClickListener(this));

		dialog.show();
	}

	/**
	 * 确认收货的对话框
	 */
	final void showConfirmDialog(String message, int gravity, Button btnConfirm, Button btnCancle, int width,
			int layoutRes, int messageId, int animStyle) {
		dialog = CustomDialog.create(context, width, layoutRes, gravity, animStyle);

		/**
		 * 设置对话框显示内容
		 */
		TextView textView = (TextView) dialog.findViewById(messageId);
		textView.setText(message);

		/**
		 * 设置对话框按钮监听
		 */
		Button confirmBtn = (Button) dialog.findViewById(R.id.btnConfirm);
		Button cancleBtn = (Button) dialog.findViewById(R.id.btnCancle);

		// ConfirmListener reads pendingOrderId when tapped, so the id must be set before the
		// dialog is confirmed.
		confirmBtn.setOnClickListener(new ConfirmListener(this));
		cancleBtn.setOnClickListener(new DialogCancelListener(this));

		dialog.show();
	}

	@Override
	public int getCount() {
		return orders != null ? orders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	int screenWidth;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_order_list_item, null);

			holder = new OrderViewHolder(this);
			// A new loader is made only when a row is inflated; recycled rows bind with the one
			// made last.
			imageDownloader = new AsyncImageLoader();

			holder.titleView = (TextView) convertView.findViewById(R.id.order_item_order_no);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.order_item_order_total_price);
			holder.createTimeView = (TextView) convertView.findViewById(R.id.order_item_order_create_time);
			holder.statusView = (TextView) convertView.findViewById(R.id.order_item_order_status);
			holder.imageView = (RoundedImageView) convertView.findViewById(R.id.order_item_order_product_default_picture);
			holder.productNameView = (TextView) convertView.findViewById(R.id.order_item_order_product_name);

			// The listeners set at the end of getView decide what each button does.
			holder.confirmReceiptButton = (Button) convertView.findViewById(R.id.btn_confirm_receipt);
			holder.goPayButton = (Button) convertView.findViewById(R.id.btn_go_pay);
			holder.returnAddressButton = (Button) convertView.findViewById(R.id.btn_see_details);
			holder.applyReturnButton = (Button) convertView.findViewById(R.id.btn_apply_return_goods);
			holder.deleteButton = (Button) convertView.findViewById(R.id.btn_delete_order);

			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		/**
		 * 标题处理
		 */
		holder.titleView.setText("订单号: " + (String) ((Map) orders.get(position)).get("orderNo"));

		/**
		 * 副标题处理
		 */
		holder.subtitleView.setText(Html.fromHtml("实付款:<font color=red>￥"
				+ (String) ((Map) orders.get(position)).get("totalPrice") + "</font>"));

		/**
		 * 下单时间处理
		 */
		holder.createTimeView.setText("下单时间: " + (String) ((Map) orders.get(position)).get("createTime"));

		/**
		 * 状态显示处理，并根据订单状态显示按钮
		 * 
		 * 订单状态:1-已下单/2-待付款/6-已返积分/7-已付款/8-申请退货中/9-退货中/10-订单关闭/11-订单完成/3-已发货
		 */
		String status = (String) ((Map) orders.get(position)).get("orderStatus");
		// Each listed status sets all five buttons because a recycled row keeps the visibility of
		// the order it showed before. Example: status "3" shows confirm-receipt and apply-return,
		// and status "2" shows go-pay and delete. A status outside the list, or null, changes
		// neither the text nor the buttons.
		if ("1".equals(status)) {
			holder.statusView.setText("已下单");
			holder.confirmReceiptButton.setVisibility(View.GONE);
			holder.returnAddressButton.setVisibility(View.GONE);
			holder.applyReturnButton.setVisibility(View.GONE);
			holder.goPayButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
		} else if ("2".equals(status)) {
			holder.statusView.setText("待付款");
			holder.confirmReceiptButton.setVisibility(View.GONE);
			holder.returnAddressButton.setVisibility(View.GONE);
			holder.applyReturnButton.setVisibility(View.GONE);
			holder.goPayButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else if ("6".equals(status)) {
			holder.statusView.setText("已返积分");
			holder.confirmReceiptButton.setVisibility(View.GONE);
			holder.applyReturnButton.setVisibility(View.GONE);
			holder.goPayButton.setVisibility(View.GONE);
			holder.returnAddressButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else if ("7".equals(status)) {
			holder.statusView.setText("已付款");
			holder.confirmReceiptButton.setVisibility(View.GONE);
			holder.returnAddressButton.setVisibility(View.GONE);
			holder.applyReturnButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.goPayButton.setVisibility(View.GONE);
		} else if ("8".equals(status)) {
			holder.statusView.setText("申请退货中");
			holder.confirmReceiptButton.setVisibility(View.GONE);
			holder.applyReturnButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.goPayButton.setVisibility(View.GONE);
			holder.returnAddressButton.setVisibility(View.GONE);
		} else if ("9".equals(status)) {
			holder.statusView.setText("退货中");
			holder.confirmReceiptButton.setVisibility(View.GONE);
			holder.goPayButton.setVisibility(View.GONE);
			holder.applyReturnButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.returnAddressButton.setVisibility(View.VISIBLE);
		} else if ("10".equals(status)) {
			holder.statusView.setText("订单关闭");
			holder.confirmReceiptButton.setVisibility(View.GONE);
			holder.applyReturnButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.goPayButton.setVisibility(View.GONE);
			holder.returnAddressButton.setVisibility(View.GONE);
		} else if ("11".equals(status)) {
			holder.statusView.setText("订单完成");
			holder.confirmReceiptButton.setVisibility(View.GONE);
			holder.applyReturnButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.goPayButton.setVisibility(View.GONE);
			holder.returnAddressButton.setVisibility(View.GONE);
		} else if ("3".equals(status)) {
			holder.statusView.setText("已发货");
			holder.confirmReceiptButton.setVisibility(View.VISIBLE);
			holder.applyReturnButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.GONE);
			holder.goPayButton.setVisibility(View.GONE);
			holder.returnAddressButton.setVisibility(View.GONE);
		}

		/**
		 * 产品名称处理
		 */
		holder.productNameView.setText((String) ((Map) orders.get(position)).get("productName"));

		/**
		 * 产品图片处理
		 */
		// A cached picture shows at once; otherwise none until OrderImageCallback sets the picture of
		// the URL the row is still tagged with.
		String pictureUrl = "http://shop.example" + (String) ((Map) orders.get(position)).get("productDefaultPicture");
		// Setting the tag before loadDrawable matters: a callback that arrives for a different URL
		// is ignored.
		holder.imageView.setTag(pictureUrl);
		holder.imageView.setImageDrawable(imageDownloader.loadDrawable(pictureUrl, new OrderImageCallback(
				this, holder)));

		//订单详情
		holder.goPayButton.setOnClickListener(new OrderDetailsClickListener(this, position));
		//申请退货
		holder.applyReturnButton.setOnClickListener(new ApplyReturnClickListener(this, position));
		// Listeners are rebuilt on each bind with the current position, so a recycled button acts
		// on the order it now shows. returnAddressButton opens the address display.
		holder.returnAddressButton.setOnClickListener(new DisplayAddressClickListener(this, position));
		// 删除订单
		holder.deleteButton.setOnClickListener(new DeleteOrderClickListener(this, position));
		// 确认收货
		holder.confirmReceiptButton.setOnClickListener(new ConfirmReceiptClickListener(this, position));

		return convertView;
	}
}
