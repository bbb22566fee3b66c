package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.style.ImageSpan;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import cn.talvitro.petask.chatemoji.ChatEmojiInputView;

import expo.modules.ExpoModulesPackageList;
import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.ModuleHolder;
import expo.modules.kotlin.modules.Module;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the host's part: loads the app's modules from ExpoModulesPackageList into an AppContext on
 * the application context, calls their functions by name and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpoHostExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext appContext = new AppContext(app);
        for (Class<? extends Module> moduleClass : new ExpoModulesPackageList().getModulesList()) {
            appContext.registerModule(moduleClass.getDeclaredConstructor().newInstance());
        }
        System.out.println("modules: " + appContext.getModules().keySet());

        // A map app that handles geo: intents, installed through the package manager.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName component = new ComponentName(info.packageName, info.packageName + ".Navigate");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("geo");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);

        ModuleHolder navigation = appContext.getModules().get("PetaskNavigationApps");
        System.out.println("getAvailableNavigationApps: "
                + navigation.callAndWait("getAvailableNavigationApps", Arrays.asList(31.23, 121.47, "外滩")));
        System.out.println("openNavigationApp(amap): "
                + navigation.callAndWait("openNavigationApp", Arrays.asList("amap", 31.23, 121.47, "外滩")));
        System.out.println("started: " + shadowOf(app).getNextStartedActivity());

        // The chat input view, mounted through the host: props applied by name, text typed through
        // the IME's input connection, view functions called, and the events it sends printed.
        ModuleHolder chat = appContext.getModules().get("PetaskChatEmojiInput");
        File png = new File(app.getCacheDir(), "smile.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChatEmojiInputView view = (ChatEmojiInputView) chat.createView(app, (event, payload) -> {
            System.out.println("event " + event + ": " + payload);
            return Unit.INSTANCE;
        });
        Map<String, Object> props = new LinkedHashMap<>();
        props.put("labels", Arrays.asList("smile"));
        props.put("assetUris", Arrays.asList(Uri.fromFile(png).toString()));
        props.put("maxTextChars", 20);
        props.put("value", "hi [smile]");
        chat.updateProps(view, props);
        chat.callAndWait("setSelection", Arrays.asList(view, 10, 10));
        InputConnection input = view.getEditor().onCreateInputConnection(new EditorInfo());
        input.commitText(" there, friend", 1);
        input.commitText("!", 1);
        chat.callAndWait("insertEmoji", Arrays.asList(view, 0));
        System.out.println("finishText: " + chat.callAndWait("finishText", Arrays.asList(view)));
        System.out.println("emoji images: "
                + view.getEditor().getText().getSpans(0, view.getEditor().length(), ImageSpan.class).length);
    }
}
