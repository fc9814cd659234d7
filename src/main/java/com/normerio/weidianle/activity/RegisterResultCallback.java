/*
 * Reads the server reply to a registration request and posts a code to RegisterHandler. The
 * network sentinel strings map to 504 to 506, and null maps to 1002. A JSON reply is read field by
 * field, and its result value decides the code. On result "1", the returned member is stored
 * through MemberDao as logged in before code 1 is posted.
 */
package com.normerio.weidianle.activity;

import org.json.JSONObject;

import com.normerio.weidianle.account.MemberDao;
import com.normerio.weidianle.model.FormFields;
import com.normerio.weidianle.tool.ResponseCallback;

/**
 * 注册回调结果函数
 *
 */
class RegisterResultCallback implements ResponseCallback {
  final RegisterActivity activity;

  RegisterResultCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(String message) {
    if (message == null) {
      activity.handler.sendEmptyMessage(1002);
    } else if (message.equals("networkNone")) {
      activity.handler.sendEmptyMessage(504);
    } else if (message.equals("networkError")) {
      activity.handler.sendEmptyMessage(505);
    } else if (message.equals("networkTimeout")) {
      activity.handler.sendEmptyMessage(506);
    } else {
      try {
        JSONObject jsonObject = new JSONObject(message);
        System.out.println(jsonObject);
        // optString returns an empty string for a missing key, so every field read here is
        // non-null even when the reply leaves it out.
        String result = jsonObject.optString("result");
        String memberId = jsonObject.optString("memberId");
        String phoneNumber = jsonObject.optString("phoneNumber");
        String memberScore = jsonObject.optString("memberScore");
        String memberExperience = jsonObject.optString("memberExperience");
        String registerTime = jsonObject.optString("registerTime");
        String inviteCode = jsonObject.optString("inviteCode");
        String upInviteCode = jsonObject.optString("upInviteCode");
        String continueDays = jsonObject.optString("continueDays");
        String lastSignInTime = jsonObject.optString("lastSignInTime");

        // Example: {"result":"2"} posts 2 and the handler offers login; a result other than 0, 1,
        // 2 or -1 posts nothing.
        if ("0".equals(result)) {
          activity.handler.sendEmptyMessage(0);
        } else if ("1".equals(result)) {
          // 保存注册成功的会员信息
          activity.memberDao = new MemberDao(activity.getApplication());
          // The member is saved before code 1 is posted, so it is already stored when the handler
          // closes the screen; isLogin is set to "1".
          activity.member = new FormFields();
          activity.member.setMemberId(memberId);
          activity.member.setPhoneNumber(phoneNumber);
          activity.member.setMemberScore(memberScore);
          activity.member.setMemberExperience(memberExperience);
          activity.member.setRegisterTime(registerTime);
          activity.member.setInviteCode(inviteCode);
          activity.member.setUpInviteCode(upInviteCode);
          activity.member.setContinueDays(continueDays);
          activity.member.setLastSignInTime(lastSignInTime);
          activity.member.setIsLogin("1");
          activity.memberDao.saveMember(activity.member);
          activity.handler.sendEmptyMessage(1);

        } else if ("2".equals(result)) {
          activity.handler.sendEmptyMessage(2);
        } else if ("-1".equals(result)) {
          activity.handler.sendEmptyMessage(-1);
        }

      } catch (Exception e) {
        // A reply that is not JSON ends here with a stack trace and no code for the handler.
        e.printStackTrace();
      }
    }
  }

}
