/*
 * Robolectric tests of the Evernote handler: each test builds a fresh activity and handler, may
 * install a fake client package, clicks the built platform, waits for the listener's onComplete,
 * and inspects the started intent, the logs or the toast.
 */
package com.umeng.socialize.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;

import com.umeng.socialize.bean.*;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.media.EvernoteShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UMEvernoteHandlerTest {
	private Activity activity;
	private UMEvernoteHandler handler;
	/**
	 * Listener events in order: "start" for onStart, and a [platform, code, entity] list for
	 * onComplete.
	 */
	private final List<Object> calls = new ArrayList<Object>();
	private final SnsPostListener listener = new SnsPostListener() {
		public void onStart() {
			calls.add("start");
		}

		public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
			calls.add(List.of(platform, eCode, entity));
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		handler = new UMEvernoteHandler(activity);
	}

	/**
	 * Registers a package named com.evernote with the shadow package manager; without it
	 * isClientInstalled is false and a click only shows a toast.
	 */
	private void installClient() {
		PackageInfo client = new PackageInfo();
		client.packageName = "com.evernote";
		shadowOf(activity.getPackageManager()).installPackage(client);
	}

	private static SocializeEntity entity(UMMedia media) {
		SocializeEntity entity = new SocializeEntity();
		entity.mDescriptor = "descriptor";
		entity.mShareContent = "text";
		entity.mMedia = media;
		return entity;
	}

	/** Shares with the client installed and returns the started intent. */
	private Intent share(SocializeEntity entity) {
		installClient();
		handler.buildPlatform().mClickListener.onClick(activity, entity, listener);
		// onStart must already have run during onClick, before any looper idling.
		assertEquals(List.of("start"), calls);
		// The share finishes on another thread and posts its result to the main looper, so the
		// looper is idled until onComplete lands or 10 s pass.
		for (long end = System.currentTimeMillis() + 10000; calls.size() < 2 && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Success reports code 200 with the same entity object.
		assertEquals(List.of("start", List.of(SHARE_MEDIA.EVERNOTE, 200, entity)), calls);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertAttachedJpeg(Intent intent) throws Exception {
		ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(1, uris.size());
		assertEquals("file", uris.get(0).getScheme());
		assertTrue(uris.get(0).getPath().endsWith(".jpeg"));
		// Checks the file's content as well as its .jpeg name, by its first two bytes.
		assertArrayEquals(new byte[] {-1, -40}, Arrays.copyOf(Files.readAllBytes(Paths.get(uris.get(0).getPath())), 2));
	}

	@Test
	public void platform() {
		CustomPlatform platform = handler.buildPlatform();
		assertEquals("evernote", platform.mKeyword);
		assertEquals("印象笔记", platform.mShowWord);
		// Icons are checked by resource entry name, and both must resolve to drawables.
		assertEquals("umeng_socialize_evernote", activity.getResources().getResourceEntryName(platform.mIcon));
		assertEquals("umeng_socialize_evernote_gray", activity.getResources().getResourceEntryName(platform.mGrayIcon));
		assertNotNull(activity.getDrawable(platform.mIcon));
		assertNotNull(activity.getDrawable(platform.mGrayIcon));
		// Changing the show name affects platforms built afterwards.
		handler.setShowName("Evernote");
		assertEquals("Evernote", handler.buildPlatform().mShowWord);
	}

	@Test
	public void shareNote() {
		// With no media, the note's title, author and tags come from the handler's setters.
		handler.setTitle("title");
		handler.setNoteAuthor("author");
		handler.setNoteTags(new ArrayList<>(List.of("tag")));
		SocializeEntity entity = entity(null);
		entity.mShareMsg = new UMShareMsg();

		Intent intent = share(entity);

		assertEquals("com.evernote.action.CREATE_NEW_NOTE", intent.getAction());
		assertEquals("title", intent.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("text", intent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(List.of("tag"), intent.getStringArrayListExtra("TAG_NAME_LIST"));
		assertEquals("author", intent.getStringExtra("AUTHOR"));
		// No media means no EXTRA_STREAM, only a log line under the empty tag.
		assertFalse(intent.hasExtra(Intent.EXTRA_STREAM));
		assertEquals("### 分享到Evernote的内容没有图片附件", ShadowLog.getLogsForTag("").get(0).msg);
		// The share report is read back from the log.
		assertEquals("share report: descriptor=descriptor, content=text, media=null, platform=EVERNOTE",
				ShadowLog.getLogsForTag("SocializeUtils").get(0).msg);
	}

	@Test
	public void shakeShareTakesMessageTextAndBitmapImage() throws Exception {
		SocializeEntity entity = entity(null);
		// SHAKE makes the handler take text and image from mShareMsg, so "message" wins over the
		// entity's "text".
		entity.mShareType = ShareType.SHAKE;
		UMShareMsg msg = new UMShareMsg();
		msg.mText = "message";
		// A 4×4 bitmap has no URL, so it is saved as a JPEG cache file.
		msg.mMedia = new UMImage(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		entity.mShareMsg = msg;

		Intent intent = share(entity);

		assertEquals("message", intent.getStringExtra(Intent.EXTRA_TEXT));
		assertAttachedJpeg(intent);
	}

	@Test
	public void evernoteContentGivesTextTitleAuthorAndTags() {
		handler.setTitle("handler title");
		handler.setNoteTags(new ArrayList<>(List.of("a")));
		// The content's own title, author and tags override the handler's values.
		EvernoteShareContent content = new EvernoteShareContent("note");
		content.setTitle("note title");
		content.setNoteAuthor("note author");
		content.setNoteTags(new ArrayList<>(List.of("b")));

		Intent intent = share(entity(content));

		assertEquals("note", intent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("note title", intent.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("note author", intent.getStringExtra("AUTHOR"));
		assertEquals(List.of("b"), intent.getStringArrayListExtra("TAG_NAME_LIST"));
	}

	@Test
	public void urlImageWithoutBitmapIsSerializedAsIs() throws Exception {
		File source = File.createTempFile("source", ".png");
		Files.write(source.toPath(), new byte[] {1, 2, 3});
		// A file URI serves as the image URL, so reading it needs no network.
		UMImage image = new UMImage(activity, source.toURI().toString());

		assertAttachedJpeg(share(entity(image)));
		// The cache file keeps the source bytes unchanged while the attached file still passes the
		// JPEG check, so the two are different files.
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(Paths.get(image.getImageCachePath())));
	}

	@Test
	public void missingClientShowsToastOnly() {
		// Without installClient the click shows a toast, starts nothing and calls no listener
		// method, not even onStart.
		handler.buildPlatform().mClickListener.onClick(activity, entity(null), listener);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("未安装印象笔记客户端", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(calls.isEmpty());
	}

	@Test
	public void parcelKeepsTextTitleAndAuthorButNotTags() {
		EvernoteShareContent content = new EvernoteShareContent("text");
		content.setTitle("title");
		content.setNoteAuthor("author");
		content.setNoteTags(new ArrayList<>(List.of("tag")));
		Parcel parcel = Parcel.obtain();
		content.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);

		// Tags are not parcelled: the copy has an empty tag list rather than null, while text,
		// title and author survive.
		EvernoteShareContent copy = EvernoteShareContent.CREATOR.createFromParcel(parcel);

		assertEquals("text", copy.getShareContent());
		assertEquals("title", copy.getTitle());
		assertEquals("author", copy.getNoteAuthor());
		assertTrue(copy.getNoteTag().isEmpty());
	}

	@Test
	public void ssoSurface() {
		// The handler's request code is the EVERNOTE enum's.
		assertEquals(SHARE_MEDIA.EVERNOTE.getReqCode(), handler.getRequstCode());
		// False until installClient registers the package.
		assertFalse(handler.isClientInstalled());
		installClient();
		assertTrue(handler.isClientInstalled());
	}
}
