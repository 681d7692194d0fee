/*
 * Sends WeChat shares of text, images or web pages and relays their results to game code. When
 * WeChatShare is enabled, sendMessageToWeixin and shareHtmlWeiXin hand it the whole call.
 * Otherwise they build a WXMediaMessage inside a Runnable posted with runOnUiThread, after
 * checking that the WeChat app is installed. Every built message goes through sendReq, which picks
 * the chat or timeline scene and records it in the static WEIXIN_TYPE. When the result comes back,
 * onShareResult forwards its code to FBUtil and reports success or cancel, together with the
 * recorded WEIXIN_TYPE, through JniController.
 */
package com.mellaren.of.weixin;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.mellaren.of.share.ShareManager;
import com.mellaren.of.share.WeChatShare;
import com.dalrolio.chatservice.controller.JniController;
import com.dalrolio.chatservice.image.AsyncImageLoader;
import com.dalrolio.chatservice.image.ImageLoaderListener;
import com.dalrolio.chatservice.model.LanguageManager;
import com.hcg.cok.StorageAdapter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import net.londatiga.android.R;

import org.hcg.IF.IF;
import org.hcg.stac.empire.sns.FBUtil;

public class WeixinUtil {

    private static final String tag = "weixin";
    /**
     * Holds the type of the most recent sendReq only, so if two shares overlap, onShareResult
     * reports the later one's type for both.
     */
    public static int WEIXIN_TYPE = IF.TYPE_WEIXIN;
    /**
     * When WeChatShare is enabled the call is delegated whole, even with a null iconURL. Otherwise
     * a null iconURL sends nothing, an empty one sends text, one containing "http" is downloaded
     * and sent as an image, and anything else is read as a local file.
     */
    public static void sendMessageToWeixin(final String message,final String iconURL,final int type)
    {
        if (WeChatShare.isEnable()) {
            ShareManager.getWeChatShare().sendMessage(message, iconURL, type);
            return;
        }

        if(iconURL==null)
        {
            return;
        }
        Log.d(tag, "sendMessageToWeixin message"+message+"iconURL"+iconURL);

        IF.getInstance().runOnUiThread(new Runnable() {
            public void run() {
                // When WeChat is missing, the user sees an alert with text from LanguageManager,
                // result 3 is passed to FBUtil.nativeFbDialogResult, and no message is built.
                if (!ShareManager.getWeChatShare().getApi().isWXAppInstalled())
                {
                    new AlertDialog.Builder(IF.getContext())
                            .setMessage(LanguageManager.getLangByKey("132221"))
                            .show();
                    FBUtil.nativeFbDialogResult(3);
                    return;
                }
                // An empty iconURL produces a text message whose description repeats the text.
                if(iconURL.length()<=0)
                {
                    WXTextObject textObj = new WXTextObject();
                    textObj.text = message;

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = textObj;
                    msg.description = message;

                    sendReq(msg,type);
                }
                else
                {
                    StorageAdapter.getExternalStorageDirectory().getAbsolutePath();

                    String tempName;

                    int lastDiv = iconURL.lastIndexOf("/");
                    int lastPng = iconURL.indexOf(".png");
                    tempName = lastPng > lastDiv ? iconURL.substring(lastDiv + 1, lastPng) : iconURL.substring(lastDiv + 1);
                    Log.d(tag, "weixin tempName="+tempName);

                    // "http" anywhere in the string counts as remote. imagePath takes only local
                    // files, so the image is downloaded off the UI thread and sent as a bitmap.
                    if(iconURL.indexOf("http")!=-1)
                    {
                        new Thread(() -> {
                            // try-with-resources closes the stream. Any exception is only printed,
                            // and nothing is sent or reported. This message has no description,
                            // unlike the local-file branch.
                            try (InputStream in = new URL(iconURL).openStream()) {
                                WXImageObject imgObj = new WXImageObject(BitmapFactory.decodeStream(in));
                                WXMediaMessage msg = new WXMediaMessage();
                                msg.mediaObject = imgObj;
                                sendReq(msg,type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).start();
                    }
                    else
                    {
                        File file =new File(iconURL);

                        // A missing file shows a toast and returns without reporting a result to
                        // game code.
                        if(!file.exists())
                        {
                            Toast.makeText(IF.getInstance(), "File not exist", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.d(tag, "sendMessageToWeixin loadBitmapFromStore  iconURL"+iconURL);

                        // The bitmap arrives through the listener. A null bitmap is only logged,
                        // and nothing is sent.
                        AsyncImageLoader.getInstance().loadBitmapFromStore(iconURL, new ImageLoaderListener(){
                            @Override
                            public void onImageLoaded(Bitmap b) {

                                if(b!=null)
                                {
                                    WXImageObject imgObj = new WXImageObject(b);

                                    WXMediaMessage msg = new WXMediaMessage();
                                    msg.mediaObject = imgObj;
                                    msg.description=message;
                                    sendReq(msg,type);
                                    Log.d(tag, "weixin message="+message+" icon= "+iconURL);
                                }
                                else
                                {
                                    Log.d(tag, "weixin Bitmap null");
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Shares a link as a web page card with a title, a description and a thumbnail from a bundled
     * drawable. With WeChatShare enabled the call is delegated whole, as in sendMessageToWeixin.
     */
    public static void shareHtmlWeiXin(final String title, final String message, final String html, final int type) {

        if (WeChatShare.isEnable()) {
            ShareManager.getWeChatShare().sendMessage(title, message, html, type);
            return;
        }

        Log.d(tag, "shareHtmlWeiXin message" + message + " html" + html);

        IF.getInstance().runOnUiThread(new Runnable() {
            public void run() {
                if (!ShareManager.getWeChatShare().getApi().isWXAppInstalled()) {
                    new AlertDialog.Builder(IF.getContext())
                            .setMessage(LanguageManager.getLangByKey("132221"))
                            .show();
                    FBUtil.nativeFbDialogResult(3);
                    return;
                }
                // Any exception while building or sending is only printed, so no result reaches
                // game code for this share.
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = html;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    // A null or empty title falls back to a fixed default title.
                    if (title != null && !title.equals("")) {
                        msg.title = title;
                    } else {
                        msg.title = "Clash of Kings";
                    }
                    msg.description = message;
                    Bitmap thumb = BitmapFactory.decodeResource(IF.getContext().getResources(), R.drawable.cok_icon);
                    msg.setThumbImage(thumb);

                    sendReq(msg, type);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private static void sendReq(WXMediaMessage msg,int type)
    {
        // With no API object nothing is sent, and IF.isSharing and WEIXIN_TYPE keep their earlier
        // values.
        if(ShareManager.getWeChatShare().getApi() != null)
        {
            IF.isSharing=true;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is "cok_" plus the current time in milliseconds, e.g. 1234 ms
            // gives "cok_1234". Two sends in the same millisecond share an id.
            req.transaction = "cok_"+String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // Type 0 means a chat session. Any other value, such as 1 or 2, posts to the timeline
            // and records TYPE_WEIXIN_CIRCLE.
            if (type == 0)
            {
                req.scene = SendMessageToWX.Req.WXSceneSession;
                WEIXIN_TYPE = IF.TYPE_WEIXIN;
            }
            else
            {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                WEIXIN_TYPE = IF.TYPE_WEIXIN_CIRCLE;
            }
            ShareManager.getWeChatShare().getApi().sendReq(req);
        }
    }

    public static void onShareResult(BaseResp resp)
    {
        // Every result code reaches FBUtil first, including errors. Only ERR_OK and
        // ERR_USER_CANCEL also notify game code through JniController; other codes stop here.
        FBUtil.nativeFbDialogResult(resp.errCode);

        switch (resp.errCode) {
            //分享成功
            case BaseResp.ErrCode.ERR_OK:
            {
                JniController.getInstance().excuteJNIVoidMethod("notifyShareResult", new Object[]{IF.REQUEST_SUCESS, WEIXIN_TYPE});
            }
            break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            {
                JniController.getInstance().excuteJNIVoidMethod("notifyShareResult", new Object[]{IF.REQUEST_CANCEL, WEIXIN_TYPE});
            }
            break;
            default:
                break;
        }
    }
}
