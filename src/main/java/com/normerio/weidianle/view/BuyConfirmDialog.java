/*
 * Builds a bottom-anchored purchase sheet from the pop_buy_confirm layout and hands its child
 * views to the caller, who fills in name, price, stock, picture, quantity and attributes and wires
 * the buy button. build() inflates the layout, looks up the views, creates the Dialog and sizes
 * its window. setCancelable, setCanceledOnTouchOutside, show and close all use the dialog field
 * that build() sets, so build() must run first. The close icon dismisses through a
 * DismissClickListener, which reads this object's dialog field.
 */
package com.normerio.weidianle.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.tool.ScreenUtils;

/**
 * 购买确认对话框
 * 
 */
public class BuyConfirmDialog
{
    /** 确定 */
    private Button buyButton;
    
    /** 容器Activity */
    private Context context;
    
    /** 是否可取消 */
    private boolean cancelable = false;
    
    private TextView titleView;
    
    private TextView nameView;
    
    private TextView priceView;
    
    private TextView inventoryView;
    
    private ImageView closeView;
    
    private RoundedImageView pictureView;
    
    private AddAndSubView quantityView;
    
    private LinearLayout attrLayout;
    
    public BuyConfirmDialog(Context context)
    {
        // Only stores the context; no views and no Dialog exist until build() runs.
        this.context = context;
    }
    
    Dialog dialog;
    
    /**
     * Returns this so calls can be chained, e.g. new
     * BuyConfirmDialog(ctx).build().setCancelable(true).show().
     */
    public BuyConfirmDialog build()
    {
        
        View view = LayoutInflater.from(context)
            .inflate(R.layout.pop_buy_confirm, null);
        titleView = (TextView)view.findViewById(R.id.tv_title);
        nameView = (TextView)view.findViewById(R.id.tv_product_name);
        priceView = (TextView)view.findViewById(R.id.tv_product_price);
        inventoryView = (TextView)view.findViewById(R.id.tv_product_inventory);
        closeView = (ImageView)view.findViewById(R.id.iv_close);
        pictureView = (RoundedImageView)view.findViewById(R.id.iv_picture);
        buyButton = (Button)view.findViewById(R.id.btn_buy_confirm);
        quantityView = (AddAndSubView)view.findViewById(R.id.add_and_sub);
        attrLayout = (LinearLayout)view.findViewById(R.id.product_attr_layout);
        
        closeView.setOnClickListener(new DismissClickListener(this));
        dialog = new Dialog(context, R.style.SheetDialogStyle);
        
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The sheet takes 65% of the screen height and the full width; on a 1080x1920 screen it is
        // 1080 by 1248 pixels, pinned to the bottom-left corner with zero offsets.
        wl.height = (int)(ScreenUtils.getScreenHeight(context) * 0.65);
        wl.width = ScreenUtils.getScreenWidth(context);
        wl.x = 0;
        wl.y = 0;
        window.setAttributes(wl);
        
        return this;
    }
    
    public BuyConfirmDialog setCancelable(boolean cancel)
    {
        
        // Forwards straight to the Dialog, so build() must already have created it.
        dialog.setCancelable(cancel);
        
        return this;
        
    }
    
    public BuyConfirmDialog setCanceledOnTouchOutside(boolean cancel)
    {
        
        dialog.setCanceledOnTouchOutside(cancel);
        
        return this;
        
    }
    
    public void show()
    {
        dialog.show();
    }
    
    public void close()
    {
        // cancel() runs any cancel listener registered on the Dialog; the dismiss() after it then
        // finds the dialog already closed.
        dialog.cancel();
        dialog.dismiss();
    }
    
    /**
     * These getters return the views found in build(); before build() they are null.
     */
    public Button getBuyButton()
    {
        return buyButton;
    }
    
    public TextView getNameView()
    {
        return nameView;
    }
    
    public TextView getPriceView()
    {
        return priceView;
    }
    
    public TextView getInventoryView()
    {
        return inventoryView;
    }
    
    public RoundedImageView getPictureView()
    {
        return pictureView;
    }
    
    public AddAndSubView getQuantityView()
    {
        return quantityView;
    }
    
    public LinearLayout getAttrLayout()
    {
        return attrLayout;
    }
    
}
