/*
 * Shows a centered list of districts from a list of maps and, on a pick, stores the district name
 * in preferences and closes the host activity. build() creates and sizes the Dialog and attaches a
 * ZoneAdapter over the given list and a DistrictItemClickListener; showDialog() and dismiss() need
 * build() to have run. The listener reaches back through the package-private activity and listView
 * fields and calls saveDistrict() and dismiss().
 */
package com.normerio.weidianle.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.normerio.weidianle.R;
import com.normerio.weidianle.adapter.ZoneAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 县列表对话框
 * 
 */
public class DistrictDialog
{
    /** 容器 */
    Activity activity;
    
    /** 列表数据 */
    private List zones = new ArrayList();
    
    private ZoneAdapter adapter;
    
    private Dialog dialog;
    
    ListView listView;
    
    public DistrictDialog(Activity activity, List zones)
    {
        this.activity = activity;
        // The caller's list is kept, not copied, so dismiss() empties the caller's list as well.
        this.zones = zones;
    }
    
    /** 
     * 缓存县信息
     */
    final void saveDistrict(String district)
    {
        // Stored under the key "district" in the private "location_city" file; commit() writes
        // synchronously and replaces any earlier value.
        SharedPreferences sp = activity.getSharedPreferences("location_city", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("district", district);
        editor.commit();
    }
    
    /** 
     * 创建县列表对话框
     */
    public void build()
    {
        
        dialog = new Dialog(activity, R.style.shareDialog_style);
        dialog.setContentView(R.layout.dialog_zone_list_view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager manager = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // On a 1080x1920 display the dialog is 918 pixels wide and 1152 high.
        lp.height = (int)(outMetrics.heightPixels * 0.60);// 高度
        lp.width = (int)(outMetrics.widthPixels * 0.85); // 宽度
        dialogWindow.setAttributes(lp);// 设置生效
        listView = (ListView)dialog.findViewById(R.id.list_view_zone);
        adapter = new ZoneAdapter(activity, zones);
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(new DistrictItemClickListener(this));
    }
    
    public void showDialog()
    {
        dialog.show();
    }
    
    public void dismiss()
    {
        // Clears the list before closing, so the adapter is left with no rows.
        zones.clear();
        dialog.dismiss();
    }
}
