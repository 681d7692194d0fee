/*
 * Drives the privacy prompt under Robolectric from a caller activity. It checks the prompt's texts
 * and links, the results of its two buttons, what its links open, the back key, and what it does
 * without a parameter. Each test calls show, which hands PrivacyDialog.show an IPrivacyParamter
 * over the shared model, then takes the activity that call started for result and builds it, so
 * the test holds the dialog itself. Links are clicked by finding the key's text in the info view
 * and clicking the clickable span over it. The ran list records which runnables fired.
 */
package com.dalrolio.privacy.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.dalrolio.adjustsdk.SPUtil;
import com.dalrolio.chatservice.chatui.webview.WebViewActivity;
import com.dalrolio.privacy.R;
import com.dalrolio.privacy.interfaces.IPrivacyParamter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    private Activity caller;
    /**
     * JUnit makes a new instance per test, so model and ran start fresh each time. setUp gives the
     * model two links: Terms in default mode with a URL, and Privacy Policy in custom mode with a
     * runnable that records policy.
     */
    private final PrivacyModel model = new PrivacyModel();
    private final List<String> ran = new ArrayList<>();

    @Before
    public void setUp() {
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        model.title = "Your privacy";
        model.content = "Please read the Terms and the Privacy Policy.";
        model.btn_ok = "Accept";
        model.btn_cancel = "Decline";
        PrivacyUrlModel terms = new PrivacyUrlModel();
        terms.key = "Terms";
        terms.url = "https://example.com/terms";
        PrivacyUrlModel policy = new PrivacyUrlModel();
        policy.key = "Privacy Policy";
        policy.action_mode = PrivacyUrlModel.ACTION_MODE_CUSTOM;
        policy.runnable = () -> ran.add("policy");
        model.privacyUrlModelMap.put(1, terms);
        model.privacyUrlModelMap.put(2, policy);
    }

    private PrivacyDialog show() {
        PrivacyDialog.show(new IPrivacyParamter() {
            @Override
            public Activity getActivity() {
                return caller;
            }

            @Override
            public boolean canShow() {
                return true;
            }

            @Override
            public PrivacyModel urlModel() {
                return model;
            }
        });
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // The prompt is expected to be started for result from the caller with request code 20050.
        assertEquals(20050, started.requestCode);
        return Robolectric.buildActivity(PrivacyDialog.class, started.intent).setup().get();
    }

    private void clickLink(PrivacyDialog dialog, String key) {
        TextView info = dialog.findViewById(R.id.tv_sdk_privacy_dialog_info);
        Spanned text = (Spanned) info.getText();
        // The click lands on the first clickable span that covers the key's first occurrence in
        // the content.
        int start = text.toString().indexOf(key);
        text.getSpans(start, start + key.length(), ClickableSpan.class)[0].onClick(info);
    }

    @Test
    public void showsTheModelsTextsAndLinks() {
        PrivacyDialog dialog = show();
        assertEquals("Your privacy", ((TextView) dialog.findViewById(R.id.tv_sdk_privacy_dialog_title)).getText().toString());
        assertEquals("Accept", ((Button) dialog.findViewById(R.id.btn_right)).getText().toString());
        assertEquals("Decline", ((Button) dialog.findViewById(R.id.btn_left)).getText().toString());
        Spanned info = (Spanned) ((TextView) dialog.findViewById(R.id.tv_sdk_privacy_dialog_info)).getText();
        assertEquals(model.content, info.toString());
        assertEquals(2, info.getSpans(0, info.length(), ClickableSpan.class).length);
    }

    @Test
    public void agreeIsSavedAndAnsweredOk() {
        PrivacyDialog dialog = show();
        dialog.findViewById(R.id.btn_right).performClick();
        // Accepting is expected to store sdk_privacy_agreed as true in the adjustsdk SPUtil store,
        // answer RESULT_OK and finish.
        assertEquals(true, SPUtil.get(dialog, "sdk_privacy_agreed", false));
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());

        // The runnable is set after the first dialog has closed, so only the second prompt's click
        // can record ok.
        model.btn_ok_runnable = () -> ran.add("ok");
        show().findViewById(R.id.btn_right).performClick();
        assertEquals("[ok]", ran.toString());
    }

    @Test
    public void cancelIsAnsweredCanceled() {
        PrivacyDialog dialog = show();
        dialog.findViewById(R.id.btn_left).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
        assertFalse(SPUtil.contains(dialog, "sdk_privacy_agreed"));

        // Cancelling must store nothing. As with accept, the runnable set afterwards runs only on
        // the second prompt's click.
        model.btn_cancel_runnable = () -> ran.add("cancel");
        show().findViewById(R.id.btn_left).performClick();
        assertEquals("[cancel]", ran.toString());
    }

    @Test
    public void defaultLinkOpensItsPage() {
        PrivacyDialog dialog = show();
        clickLink(dialog, "Terms");
        Intent page = shadowOf(dialog).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The content view's first child is the WebView, and its last loaded URL must be the
        // link's url, passed on through the started intent.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/terms", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void customLinkRunsItsRunnable() {
        PrivacyDialog dialog = show();
        clickLink(dialog, "Privacy Policy");
        // Idling the main looper lets a runnable posted there run before the check. The loop then
        // drains every started activity to make sure none of them is the web page.
        shadowOf(caller.getMainLooper()).idle();
        assertEquals("[policy]", ran.toString());
        for (Intent started; (started = shadowOf(dialog).getNextStartedActivity()) != null; ) {
            assertFalse(WebViewActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void backDoesNothing() {
        PrivacyDialog dialog = show();
        // Back is expected to be consumed, returning true, without finishing, so back alone does
        // not close the prompt.
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void withoutAParameterItClosesCanceled() throws Exception {
        Field parameter = PrivacyDialog.class.getDeclaredField("privacyParamter");
        parameter.setAccessible(true);
        // Clearing the static privacyParamter by reflection mimics a dialog created with no show
        // call before it. The dialog must then finish at once with RESULT_CANCELED.
        parameter.set(null, null);

        PrivacyDialog dialog = Robolectric.buildActivity(PrivacyDialog.class).create().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
    }
}
