/*
 * Calls Platform.check directly with the copied project and an active source file. Configured
 * platforms return Constants.YES, and a missing piece returns a message that names it.
 * missingPiecesFail applies its edits cumulatively, so each assertion also sees every earlier
 * change.
 */
import com.intellij.psi.PsiFile;
import com.umeng.Platform;
import com.umeng.util.Constants;

import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlatformTest {
    private static final String MANIFEST = "app/src/main/AndroidManifest.xml";

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private ExampleProject mExample;
    private PsiFile mActivity;

    @Before
    public void setUp() throws IOException {
        mExample = new ExampleProject(mFolder.getRoot());
        mActivity = mExample.psiFile(ExampleProject.SRC + "MainActivity.java");
    }

    private String check(Platform platform) {
        return platform.check(mExample.mProject, mActivity);
    }

    @Test
    public void configuredPlatformsPass() {
        for (Platform platform : new Platform[]{Platform.SINAFULL, Platform.SINASIMPLE, Platform.QQFULL,
                Platform.WEIXINFULL, Platform.SMS}) {
            // The platform's name is the assertion message, so a failure shows which platform
            // failed.
            assertEquals(platform.toString(), Constants.YES, check(platform));
        }
    }

    @Test
    public void missingPiecesFail() throws IOException {
        // QQSIMPLE already fails on the untouched example, for lack of AuthActivity in the
        // manifest.
        assertEquals("##AndroidManifest中没有找到请在包名下添加AuthActivity", check(Platform.QQSIMPLE));

        // From here on, every later check uses App.java as the active file, and it lacks the
        // callback.
        mActivity = mExample.psiFile(ExampleProject.SRC + "App.java");
        assertEquals("##当前文件中没有找到" + Constants.CALLBACK, check(Platform.QQFULL));

        mExample.replace(MANIFEST, "com.sina.weibo.sdk.net.DownloadService", "");
        assertEquals("##AndroidManifest中没有找到请在包名下添加com.sina.weibo.sdk.net.DownloadService", check(Platform.SINAFULL));

        // The DownloadService entry is still missing, yet the missing activity file is what gets
        // reported.
        assertTrue(mExample.file(ExampleProject.SRC + "WBShareActivity.java").delete());
        assertEquals("##没有找到回调WBShareActivity,请在包名下添加WBShareActivity", check(Platform.SINAFULL));

        // Drops the wxapi package from the manifest entry.
        mExample.replace(MANIFEST, ".wxapi.WXEntryActivity", ".WXEntryActivity");
        assertEquals("##AndroidManifest中没有找到请在包名下添加WXEntryActivity", check(Platform.WEIXINFULL));

        // Again the missing file is reported rather than the manifest entry changed above.
        assertTrue(mExample.file(ExampleProject.SRC + "wxapi/WXEntryActivity.java").delete());
        assertEquals("##没有找到回调WXEntryActivity,请在包名下添加WXEntryActivity", check(Platform.WEIXINFULL));
    }
}
