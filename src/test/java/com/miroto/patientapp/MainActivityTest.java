/*
 * Starts MainActivity under Robolectric, checks the bridge's WebView URL, then asks its local
 * server for the root page and checks that page's title.
 */
package com.miroto.patientapp;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts MainActivity and reads its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void servesPage() throws Exception {
		// Registered with the shadow so WebView.getCurrentWebViewPackage returns this package
		// during activity setup.
		var webView = new PackageInfo();
		webView.packageName = "webview";
		webView.versionName = "120";
		ShadowWebView.setCurrentWebViewPackage(webView);
		var bridge = Robolectric.buildActivity(MainActivity.class).setup().get().getBridge();
		Assert.assertEquals("https://localhost", bridge.getWebView().getUrl());
		// The proxy answers getUrl with the root URL and every other method with an empty map,
		// such as getRequestHeaders.
		var request = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class},
			(proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://localhost/") : java.util.Map.of());
		var page = bridge.getLocalServer().shouldInterceptRequest(request).getData();
		// The body is decoded with the platform default charset before the title is searched.
		Assert.assertTrue(new String(page.readAllBytes()).contains("<title>Program</title>"));
	}
}
