/*
 * Robolectric tests for the consent and policy flow: the consent dialog shown when the main
 * activity starts, the account page in AuthActivity, the policy document screen, the document text
 * loader and the mapping of old resource ids. Tests start activities and click dialog buttons or
 * views, then check the next started intent, the finishing flag and whether the process was
 * killed. Agreement is persisted, so reset runs before and after every test. It clears the
 * agreement and recorded kills and restores GameApi.mActivity as saved at construction.
 */
package com.zalvivik.renyong.protocal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ixrilor.vivo.R;
import com.zalvivik.renyong.CpConsts;
import com.zalvivik.renyong.logic.OldR;

import gamelib.GameApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import vivo.VivoMainActivity;

@RunWith(RobolectricTestRunner.class)
public class ComplianceTest {
    Context app = RuntimeEnvironment.getApplication();
    Activity main, saved = GameApi.mActivity;

    @Before
    @After
    public void reset() {
        ConsentDialog.clearAgreed(app);
        ShadowProcess.clearKilledProcesses();
        GameApi.mActivity = saved;
    }

    AlertDialog startMain() {
        main = Robolectric.buildActivity(VivoMainActivity.class).setup().get();
        // The consent dialog is read as the newest alert dialog; when agreement is already stored
        // no new one is made, so an older dialog is returned, which agreeIsRemembered relies on.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Button listeners may post work, so the main looper is drained before any check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertOpens(Activity a, String doc) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), i.getComponent().getClassName());
        // Policy screens receive the document path in the xml_path extra, which is also how
        // policy() opens them.
        assertEquals(doc, i.getStringExtra("xml_path"));
    }

    static boolean killed() {
        return ShadowProcess.wasKilled(Process.myPid());
    }

    @Test
    public void consentLinksOpenServiceAndPrivacy() {
        TextView tv = (TextView) shadowOf(startMain()).getView();
        Spanned text = (Spanned) tv.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Span order matters: the first link opens xml_path_2 and the second xml_path_1.
        links[0].onClick(tv);
        assertOpens(main, CpConsts.xml_path_2);
        links[1].onClick(tv);
        assertOpens(main, CpConsts.xml_path_1);
    }

    @Test
    public void agreeIsRemembered() {
        AlertDialog d = startMain();
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertSame(d, startMain());
    }

    @Test
    public void disagreeFinishesAndExits() {
        click(startMain(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
        // Declining must both finish the activity and kill the process, as recorded by
        // ShadowProcess.
        assertTrue(killed());
    }

    Activity auth(int button) {
        Activity a = Robolectric.buildActivity(AuthActivity.class).setup().get();
        a.findViewById(button).performClick();
        return a;
    }

    @Test
    public void authOpensServiceAndPrivacy() {
        assertOpens(auth(R.id.ll_service), CpConsts.xml_path_2);
        assertOpens(auth(R.id.ll_privacy), CpConsts.xml_path_1);
    }

    @Test
    public void cancellationAsksThenClearsConsentAndExits() {
        // Consent is given first so the test can show cancellation clears it. The confirm dialog
        // appears with no kill yet, its positive button finishes main and kills the process, and a
        // fresh start then shows a new consent dialog.
        click(startMain(), AlertDialog.BUTTON_POSITIVE);
        auth(R.id.ll_cancellation);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(killed());
        assertEquals("继续注销", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(ask, AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        assertTrue(killed());
        assertNotSame(ask, startMain());
    }

    @Test
    public void authBackFinishes() {
        assertTrue(auth(R.id.ll_back).isFinishing());
    }

    Activity policy(String doc) {
        Intent i = new Intent(app, PolicyActivity.class).putExtra("xml_path", doc);
        return Robolectric.buildActivity(PolicyActivity.class, i).setup().get();
    }

    static TextView content(Activity a) {
        return a.findViewById(R.id.tv_content);
    }

    @Test
    public void policyShowsDocumentWithCompanyInfo() {
        String text = content(policy(CpConsts.xml_path_1)).getText().toString();
        IPolicyConfig c = IPolicyConfig.getInstance();
        // The screen appends the contact block from IPolicyConfig, one field per line, in this
        // order.
        assertTrue(text.contains("公司名称：" + c.getUsName() + "\n联系邮箱：" + c.getUsEmail()
                + "\n联系QQ：" + c.getUsQQ() + "\n联系地址：" + c.getAddress()));
    }

    @Test
    public void userDocumentIsZoomed() {
        float size = content(policy(CpConsts.xml_path_1)).getTextSize();
        // xml_path_3 text is drawn 1.5 times the size of xml_path_1 text, within 0.01 px.
        assertEquals(size * 1.5f, content(policy(CpConsts.xml_path_3)).getTextSize(), 0.01f);
    }

    @Test
    public void policyCloseFinishes() {
        Activity a = policy(CpConsts.xml_path_2);
        a.findViewById(R.id.iv_close).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void txtDocumentIsTurnedIntoHtml() {
        // For a .txt asset the expected result has spaces as &nbsp; and line ends as <br>, with
        // the user and email arguments filled in.
        assertEquals("U&nbsp;的声明<br>邮箱&nbsp;E<br>", CpConsts.getPrivacyText(app, "notice.txt", "U", "E", "Q", "A"));
    }

    @Test
    public void htmlDocumentIsKeptAsRead() {
        String t = CpConsts.getPrivacyText(app, CpConsts.xml_path_1, "U", "E", "Q", "A");
        assertTrue(t.startsWith("<h3>隐私政策</h3>\n<p>U（"));
    }

    @Test
    public void oldIdsInPublicXmlMapToCurrentIds() {
        // OldR.get takes ids from the compliance R class; listed ones map to the app's R ids and
        // any other id comes back unchanged.
        assertEquals(R.layout.cp_protocal_activity, OldR.get(com.zalvivik.renyong.compliance.R.layout.cp_protocal_activity));
        assertEquals(R.id.tv_content, OldR.get(com.zalvivik.renyong.compliance.R.id.tv_content));
    }

    @Test
    public void unlistedOldIdsPassThrough() {
        int old = com.zalvivik.renyong.compliance.R.id.ll_back;
        assertEquals(old, OldR.get(old));
    }
}
