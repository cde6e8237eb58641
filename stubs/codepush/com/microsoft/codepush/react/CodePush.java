// Stand-in for CodePush (npm react-native-code-push; not on Maven): no over-the-air updates here,
// so the JS bundle is always the one shipped in the app's assets.
package com.microsoft.codepush.react;

public class CodePush {
    public static String getJSBundleFile() {
        return "assets://index.android.bundle";
    }
}
