/*
 * Static helpers for account screens. They show a customer-service menu, confirm before dialing a
 * number, and check stored verification, bank-card and merchant flags read through SPUtils. Each
 * check returns a boolean. When isTip is true, the first failing condition also shows a dialog;
 * some dialogs have a button leading to the verification or wallet screen. isVer chains the
 * personal-verification rules, the bank check and the account-opening rule in that order.
 * getPeopleType maps raw flag strings to a type number.
 */
package com.mellalor.car.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.activity.FeedbackListActivity;
import com.mellalor.car.activity.MyPurseActivity;
import com.mellalor.car.activity.VerTypeActivity;

public class HelpUtils {
    public static void showKfDialog(AppCompatActivity activity) {
        // Index 0 opens the feedback list and index 1 dials the hotline. A null intent from
        // IntentUtils.call means nothing is started.
        BottomMenu.show(activity, new String[]{"投诉反馈", "客服热线"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0:
                        activity.startActivity(new Intent(activity, FeedbackListActivity.class));
                        break;
                    case 1:
                        Intent callIntent = IntentUtils.call("4000000000");
                        if (callIntent != null) {
                            activity.startActivity(callIntent);
                        }
                        break;
                }
            }
        },true);
    }

    /**
     * startActivity throws when no installed app handles the mqqwpa scheme; the catch shows a
     * toast instead of crashing.
     */
    private static void openKfQQ(Context context) {
        String qq = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qq));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("未安装手Q或安装的版本不支持");
        }
    }


    /**
     * A null or empty phone returns without a dialog. The dial intent is built only after the user
     * confirms.
     */
    public static void call(final Context context, final String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        SelectDialog.show(context, "温馨提示", "您确定要联系对方吗",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = IntentUtils.call(phone);
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                });
    }


    public static boolean isInfoVer(Context context, boolean isTip) {
        // The defaults mean missing flags count as an owner account with nothing verified, so such
        // a check fails.
        String usermodel = SPUtils.getPrefString("usermodel", "车主账号");//个人资料的认证类型
        String isexamine = SPUtils.getPrefString("isexamine", "0");
        String vehicle = SPUtils.getPrefString("vehicle", "0");

        if (usermodel.equals("车主账号")) {
            // Owner accounts need isexamine "255" and a positive vehicle count. The ||
            // short-circuits, so vehicle is parsed only when isexamine is "255"; a non-numeric
            // value then throws NumberFormatException. For example, "255" with vehicle "0" fails
            // with the tip.
            if (!isexamine.equals("255") || Integer.valueOf(vehicle) <= 0) {
                showVerTip(context, isTip, "您必须通过司机和车辆认证，才能进行下一步操作");
                return false;
            }
        }

        // Fleet accounts need only isexamine "255". Any usermodel other than these two values
        // passes.
        if (usermodel.equals("车队账号")) {
            //车队账号 待验证
            if (!isexamine.equals("255")) {
                showVerTip(context, isTip, "您还没有通过车队认证，认证通过才能进行下一步操作");
                return false;
            }
        }

        return true;
    }

    public static boolean isBankVer(Context context, boolean isTip) {
        // A missing flag counts as no bank card.
        boolean bankexists = SPUtils.getPrefBoolean("bankexists", false);//银行卡信息
        if (!bankexists) {//未添加银行卡
            showBankTip(context, isTip, "您还没有绑定银行卡");
            return false;
        }
        return true;
    }

    public static boolean isVer(Context context, boolean isTip) {
        String usermodel = SPUtils.getPrefString("usermodel", "车主账号");//个人资料的认证类型
        String isexamine = SPUtils.getPrefString("isexamine", "0");
        String vehicle = SPUtils.getPrefString("vehicle", "0");
        boolean bankexists = SPUtils.getPrefBoolean("bankexists", false);//银行卡信息

        // Repeats the isInfoVer rules before the bank and account-opening checks, so at most one
        // dialog appears per call.
        if (usermodel.equals("车主账号")) {
            if (!isexamine.equals("255") || Integer.valueOf(vehicle) <= 0) {
                showVerTip(context, isTip, "您必须通过司机和车辆认证，才能进行下一步操作");
                return false;
            }
        }

        if (usermodel.equals("车队账号")) {
            //车队账号 待验证
            if (!isexamine.equals("255")) {
                showVerTip(context, isTip, "您还没有通过车队认证，认证通过才能进行下一步操作");
                return false;
            }
        }

        if (!bankexists) {//未添加银行卡
            showBankTip(context, isTip, "您还没有绑定银行卡");
            return false;
        }

        SPUtils.getPrefBoolean("merchantexists", false);
        SPUtils.getPrefString("isperfect", "0");
        SPUtils.getPrefString("ismerchant", "0");
        SPUtils.getPrefString("isbalance", "0");
        String ispublicbank = SPUtils.getPrefString("ispublicbank", "0");
        SPUtils.getPrefString("isbonder", "0");
        String primarymodel = SPUtils.getPrefString("primarymodel", "个人进件");

        // With the default primarymodel "个人进件", a user who passed verification and has a bank card
        // passes. Otherwise ispublicbank must be "1".
        if (primarymodel.equals("个人进件") || ispublicbank.equals("1")) {
            //个人进件/商户进件信息匹配成功
            return true;
        }

        // Unlike the earlier tips, this dialog has no button leading to another screen.
        if (isTip) {
            MessageDialog.show(context, "温馨提示", "您的开户信息还未通过，请到个人中心查看，或联系客服");
        }
        return false;
    }

    public static boolean isWsVer(Context context, boolean isTip) {
        // The check is independent of isInfoVer and isBankVer, and every default fails, so missing
        // prefs return false.
        boolean merchantexists = SPUtils.getPrefBoolean("merchantexists", false);//店铺信息
        String isperfect = SPUtils.getPrefString("isperfect", "0");
        String ismerchant = SPUtils.getPrefString("ismerchant", "0");
        String isbalance = SPUtils.getPrefString("isbalance", "0");
        String ispublicbank = SPUtils.getPrefString("ispublicbank", "0");
        String isbonder = SPUtils.getPrefString("isbonder", "0");
        String primarymodel = SPUtils.getPrefString("primarymodel", "个人进件");
        // All five merchant flags must match exactly: the shop exists, isperfect "1", ismerchant
        // "255", isbalance "1" and isbonder "1".
        if (merchantexists && isperfect.equals("1") && ismerchant.equals("255")
                && isbalance.equals("1") && isbonder.equals("1")) {
            // The same personal-or-public-bank rule as in isVer applies after the merchant flags
            // pass.
            if (primarymodel.equals("个人进件") || ispublicbank.equals("1")) {
                return true;
            }
        }

        if (isTip) {
            MessageDialog.show(context, "温馨提示", "您的开户信息还未通过，请到个人中心查看，或联系客服");
        }
        return false;
    }

    private static void showVerTip(final Context context, boolean isTip, String tip) {
        // With isTip false the check fails silently; callers use this for quiet checks.
        if (!isTip) {
            return;
        }
        MessageDialog.show(context, "温馨提示", tip, "去认证",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "去认证" button opens VerTypeActivity from the given context.
                        context.startActivity(new Intent(context, VerTypeActivity.class));
                    }
                });
    }

    private static void showBankTip(final Context context, boolean isTip, String tip) {
        if (!isTip) {
            return;
        }
        MessageDialog.show(context, "温馨提示", tip, "去绑卡",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "去绑卡" button opens MyPurseActivity.
                        context.startActivity(new Intent(context, MyPurseActivity.class));
                    }
                });
    }

    public static int getPeopleType(String usermodel, String isexamine, String vehicle,
                                    String isperfect, String onperfect) {
        // Any vehicle value other than null, "" or "0" gives 3, whatever the other arguments are.
        // For example, vehicle "2" gives 3.
        if (!TextUtils.isEmpty(vehicle) && !vehicle.equals("0")) {
            return 3;
        }
        // Throws NullPointerException if isperfect is null. For example, vehicle "0" with
        // isperfect and onperfect both "1" gives 2; otherwise the result is 1.
        if (isperfect.equals(onperfect)) {
            return 2;
        }
        return 1;
    }


}
