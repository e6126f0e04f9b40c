/*
 * Lists the share platforms a project can set up; for some of them it gives an SDK jar name and
 * checks an IntelliJ project for the setup that platform needs. check runs a sequence of tests for
 * each platform: it searches project files by name, searches AndroidManifest.xml text, and
 * searches the given file's text for the callback line. It returns the first failing test's
 * message, which starts with "##", or Constants.YES when nothing fails. Every text test is a plain
 * substring match on a file's whole text.
 */
package com.umeng;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.umeng.util.Constants;
import com.umeng.util.Util;

public enum Platform {

    GOOGLEPLUS, GENERIC
    // SMS 短信分享
    , SMS
    // EMAIL 邮件分享
    , EMAIL
    // SINA
    , SINAFULL
    // SINA简化版
    , SINASIMPLE
    // QQ
    , QQFULL
    // QQ简化版
    , QQSIMPLE
    // 人人
    , RENREN
    // 微信完整版
    , WEIXINFULL
    // WEIXINSIMPLE 微信简化版
    , WEIXINSIMPLE

    // TENCENT 腾讯微博
    , TENCENT
    // DOUBAN 豆瓣
    , DOUBAN
    // Facebook 分享
    , FACEBOOK
    // Facebook Messager 分享
    , FACEBOOK_MESSAGER
    // TWITTER 分享
    , TWITTER
    // 来往
    , LAIWANG
    // 易信
    , YIXIN
    // Instagram 分享
    , INSTAGRAM
    // Pinterest 分享
    , PINTEREST

    // Evernote 分享
    , EVERNOTE
    // Pocket分享
    , POCKET
    // Linkedin分享
    , LINKEDIN
    // Foursquare分享
    , FOURSQUARE
    // 有道云笔记分享
    , YNOTE
    // WhatsApp
    , WHATSAPP
    // Line
    , LINE
    // flickr
    , FLICKR
    // tumblr
    , TUMBLR
    // 支付宝
    , ALIPAY
    // KaKao
    , KAKAO
    // Dropbox
    , DROPBOX
    // VKONTAKTE
    , VKONTAKTE
    // 钉钉
    , DINGTALK
    , MORE;

    /**
     * A public mutable field on each constant, so every user of that constant sees the same value.
     */
    public boolean isConfigure;

    /**
     * Picks the jar base name by comparing the constant's name, because toString is not overridden
     * and returns the enum name.
     */
    public String getJarName() {
        if (toString().equals("SINAFULL")) {
            return "SocialSDK_Sina_Full";
        } else if (toString().equals("SINASIMPLE")) {
            return "SocialSDK_Sina_Simplify";
        } else if (toString().equals("QQFULL")) {
            return "SocialSDK_QQ_Full";
        } else if (toString().equals("QQSIMPLE")) {
            return "SocialSDK_QQ_Simplify";
        } else if (toString().equals("WEIXINFULL")) {
            return "SocialSDK_WeChat_Full";
        } else if (toString().equals("WEIXINSIMPLE")) {
            return "SocialSDK_WeChat_Simplify";
        } else if (toString().equals("WEIXINSIMPLE")) {
            return "SocialSDK_WeChat_Simplify";
        } else if (toString().equals("ALIPAY")) {
            return "SocialSDK_alipay";
        } else if (toString().equals("SMS")) {
            return "SocialSDK_sms";
        } else if (toString().equals("GOOGLEPLUS")) {
            return "SocialSDK_gplus";
        }
        // Reached by each platform without a mapping; for example, FACEBOOK and GENERIC both get
        // "".
        return "";
    }

    /**
     * psiFile must be non-null for the SINASIMPLE and both QQ branches, because they read its
     * text. Tests run in the order written, and the first one that fails decides the message.
     */
    public String check(Project project, PsiFile psiFile) {
        if (toString().equals("SINAFULL")) {
            // The search covers all scope, libraries included, so a WBShareActivity.java anywhere
            // passes this test.
            if (Util.findFilenum(project, "WBShareActivity.java").length == 0) {
                return "##没有找到回调WBShareActivity,请在包名下添加WBShareActivity";
            }
            // The leading dot matches a relative name like android:name=".WBShareActivity". A
            // fully qualified "com.x.WBShareActivity" also contains it, so it passes too.
            if (checkAndroidManifest(project, ".WBShareActivity").startsWith("##") && checkAndroidManifest(project, ".WBShareActivity").startsWith("##")) {
                return "##AndroidManifest中没有找到请在包名下添加WBShareActivity";
            }
            if (checkAndroidManifest(project, "com.sina.weibo.sdk.net.DownloadService").startsWith("##")) {
                return "##AndroidManifest中没有找到请在包名下添加com.sina.weibo.sdk.net.DownloadService";
            }
            if (checkAndroidManifest(project, "WeiboSdkBrowser").startsWith("##")) {
                return "##AndroidManifest中没有找到请在包名下添加WeiboSdkBrowser";
            }

            // Reached only after the file test and all three manifest tests pass.
            return Constants.YES;
        } else if (toString().equals("SINASIMPLE")) {
            // This is a substring test, so any manifest text containing ShareActivity passes,
            // including ".WBShareActivity".
            if (checkAndroidManifest(project, "ShareActivity").startsWith("##")) {
                return "##AndroidManifest中没有找到请在包名下添加ShareActivityr";
            }
            // The file must contain Constants.CALLBACK exactly, spacing and argument names
            // included.
            if (!Util.findContent(psiFile, Constants.CALLBACK)) {
                return "##当前文件中没有找到" + Constants.CALLBACK;
            }
            return Constants.YES;
        } else if (toString().equals("QQFULL")) {
            // QQFULL tests the file before the manifest, while SINASIMPLE tests the manifest
            // first, so the two can report different first failures.
            if (!Util.findContent(psiFile, Constants.CALLBACK)) {
                return "##当前文件中没有找到" + Constants.CALLBACK;
            }
            // When both manifest tests pass, this branch has no return of its own and control
            // reaches the final return of Constants.YES.
            if (checkAndroidManifest(project, "com.tencent.tauth.AuthActivity").startsWith("##")) {
                return "##AndroidManifest中没有找到请在包名下添加AuthActivity";
            }
            if (checkAndroidManifest(project, "com.tencent.connect.common.AssistActivity").startsWith("##")) {
                return "##AndroidManifest中没有找到请在包名下添加AssistActivity";
            }
        } else if (toString().equals("QQSIMPLE")) {
            if (!Util.findContent(psiFile, Constants.CALLBACK)) {
                return "##当前文件中没有找到" + Constants.CALLBACK;
            }
            // Unlike QQFULL, this looks for the activity under the com.umeng.qq.tencent package,
            // taken from Constants.UMQQACTIVITY.
            if (checkAndroidManifest(project, Constants.UMQQACTIVITY).startsWith("##")) {

                return "##AndroidManifest中没有找到请在包名下添加AuthActivity";
            }
            if (checkAndroidManifest(project, "com.umeng.qq.tencent.AssistActivity").startsWith("##")) {
                return "##AndroidManifest中没有找到请在包名下添加AssistActivity";
            }
        } else if (toString().equals("WEIXINFULL")) {
            if (Util.findFilenum(project, "WXEntryActivity.java").length == 0) {
                return "##没有找到回调WXEntryActivity,请在包名下添加WXEntryActivity";
            }
            // This expects the activity in a wxapi subpackage of the app, for example
            // android:name=".wxapi.WXEntryActivity".
            if (checkAndroidManifest(project, ".wxapi.WXEntryActivity").startsWith("##") && checkAndroidManifest(project, ".wxapi.WXEntryActivity").startsWith("##")) {
                return "##AndroidManifest中没有找到请在包名下添加WXEntryActivity";
            }

        } else if (toString().equals("WEIXINSIMPLE")) {
            // WEIXINSIMPLE runs the same file and manifest tests as WEIXINFULL.
            if (Util.findFilenum(project, "WXEntryActivity.java").length == 0) {
                return "##没有找到回调WXEntryActivity,请在包名下添加WXEntryActivity";
            }
            if (checkAndroidManifest(project, ".wxapi.WXEntryActivity").startsWith("##") && checkAndroidManifest(project, ".wxapi.WXEntryActivity").startsWith("##")) {
                return "##AndroidManifest中没有找到请在包名下添加WXEntryActivity";
            }

        } else if (toString().equals("WEIXINSIMPLE")) {

        } else if (toString().equals("ALIPAY")) {

        } else if (toString().equals("SMS")) {

        } else if (toString().equals("GOOGLEPLUS")) {

        }

        // Platforms with no tests end here, as do branches whose tests all pass; for example,
        // TWITTER returns "ok" without any check.
        return Constants.YES;
    }

    /**
     * Returns YES if any AndroidManifest.xml in all scope contains confirm, and "##no" otherwise,
     * including when no manifest exists. Callers test only for the "##" prefix.
     */
    private String checkAndroidManifest(Project project, String confirm) {
        PsiFile[] psiFiles = Util.findAndroidMainFestList(project);
        for (PsiFile psiFile : psiFiles) {
            if (psiFile.getText().contains(confirm)) {
                return Constants.YES;
            }
        }
        return "##no";
    }
}
