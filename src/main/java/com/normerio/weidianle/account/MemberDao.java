/*
 * Reads and writes rows of f_base_member_info through DbHelper, mapping them to and from
 * FormFields. Each method opens a writable database, runs one query, insert, update or delete, and
 * closes it before returning. The handle is kept in the public database field, which therefore
 * holds only the latest call's handle. The logged-in member is the row whose isLogin text is "1",
 * while updates and deletes find rows by id.
 */
package com.normerio.weidianle.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.normerio.weidianle.model.FormFields;

public class MemberDao {
	
	private DbHelper dbHelper;
    public SQLiteDatabase database;
	
    public MemberDao(Context context){
        this.dbHelper = new DbHelper(context);
    }
    
    public FormFields getMember() {
		   
    	database = dbHelper.getWritableDatabase();          
        // The comma-joined list is a single array element, and the query places it as is into the
        // SELECT column list, so it still names all fourteen columns.
        String columns = "id,phoneNumber,portraitUrl,realName,alipayAccount,zoneId,memberScore,memberExperience,registerTime,inviteCode,upInviteCode,continueDays,lastSignInTime,isLogin";
        // isLogin is a TEXT column, so this matches only rows whose stored isLogin is the text
        // "1".
        String[] selectionArgs = new String[] {"1"};
        String whereClause = "isLogin = ?";
        Cursor cursor = database.query("f_base_member_info", new String[] { columns }, whereClause, selectionArgs, null, null, null);
        
        FormFields member = null;
        
        // Returns from inside the loop, so only the first matching row is used even if several
        // rows are marked logged in; the query sets no order among them.
        while (cursor.moveToNext()) {      
        	member = new FormFields(
        											cursor.getString(cursor.getColumnIndex("id")),
        											cursor.getString(cursor.getColumnIndex("phoneNumber")),
        											cursor.getString(cursor.getColumnIndex("portraitUrl")),
        											cursor.getString(cursor.getColumnIndex("realName")),
        											cursor.getString(cursor.getColumnIndex("alipayAccount")),
        											cursor.getString(cursor.getColumnIndex("zoneId")),
        											cursor.getString(cursor.getColumnIndex("memberScore")),
        											cursor.getString(cursor.getColumnIndex("memberExperience")),
        											cursor.getString(cursor.getColumnIndex("registerTime")),
        											cursor.getString(cursor.getColumnIndex("inviteCode")),
        											cursor.getString(cursor.getColumnIndex("upInviteCode")),
        											cursor.getString(cursor.getColumnIndex("continueDays")),													
        											cursor.getString(cursor.getColumnIndex("lastSignInTime")),	
													cursor.getString(cursor.getColumnIndex("isLogin"))	
        	          );
        	
            cursor.close();
            database.close();
            return member;
        }        
        // No matching row means nobody is logged in, and the caller gets null.
        cursor.close();
        database.close();
        return null;
    }
    
    /** 持久化会员信息
     * @param member
     */
    public void saveMember(FormFields member) {  
        database = dbHelper.getWritableDatabase(); 
        ContentValues cv = new ContentValues();
        cv.put("id", member.getMemberId());
        cv.put("phoneNumber", member.getPhoneNumber());
        cv.put("portraitUrl", member.getPortraitUrl());
        cv.put("realName", member.getRealName());
        cv.put("alipayAccount", member.getAlipayAccount());
        cv.put("zoneId", member.getZoneId());
        cv.put("memberScore", member.getMemberScore());
        cv.put("memberExperience", member.getMemberExperience());
        cv.put("registerTime", member.getRegisterTime());
        cv.put("inviteCode", member.getInviteCode());
        cv.put("upInviteCode", member.getUpInviteCode());
        cv.put("continueDays", member.getContinueDays());
        cv.put("lastSignInTime", member.getLastSignInTime());
        cv.put("isLogin", member.getIsLogin());

        // id is the primary key, so inserting an id that is already stored fails: insert returns
        // -1 instead of throwing, and the existing row stays as it was.
        database.insert("f_base_member_info", "id", cv);
        database.close();
    }

    public void deleteMember(String id){    
        database = dbHelper.getWritableDatabase();        
        // Removes the row with this id; an unknown id deletes nothing.
        database.delete("f_base_member_info", "id = ?", new String[] { id });        
        database.close();
    }
    
    /** 更新会员头像地址
     * @param member
     */
    public void updatePortraitUrl(FormFields member) {  
    	String id = member.getMemberId();
        database = dbHelper.getWritableDatabase(); 
        ContentValues cv = new ContentValues();
        cv.put("portraitUrl", member.getPortraitUrl());

        // Only portraitUrl changes; if no row has this id, no row is updated.
        database.update("f_base_member_info", cv, "id=?", new String[] { id });
        database.close();       
    }
    
    /** 更新会员经验值
     * @param member
     */
    public void updateMemberExperience(FormFields member) {  
    	String id = member.getMemberId();
        database = dbHelper.getWritableDatabase(); 
        ContentValues cv = new ContentValues();
        cv.put("memberExperience", member.getMemberExperience());

        // Writes memberExperience alone; updateScoreAndExperience writes both score and
        // experience.
        database.update("f_base_member_info", cv, "id=?", new String[] { id });
        database.close();    
    }

	/** 更新成员的积分和经验值
	 * @param member
	 */
	public void updateScoreAndExperience(FormFields member) {

		String id = member.getMemberId();
		database = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// Null or empty values are left out so they don't overwrite stored ones; for example,
		// score "120" with experience "" updates only memberScore. If both are left out, cv is
		// empty and SQLiteDatabase.update throws IllegalArgumentException.
		if (member.getMemberScore() != null && !"".equals(member.getMemberScore()))
			cv.put("memberScore", member.getMemberScore());
		if (member.getMemberExperience() != null && !"".equals(member.getMemberExperience()))
			cv.put("memberExperience", member.getMemberExperience());

		database.update("f_base_member_info", cv, "id=?", new String[] { id });
		database.close();
	}

}
