/*
 * Shares content to the Evernote app as a custom platform in the share panel. A click runs
 * handleOnClick. It records the selected platform and copies text and media from the entity,
 * unpacking an EvernoteShareContent into text, image, title, author and tags. It then registers
 * the listener and calls shareTo if the package is installed. shareTo fires start listeners and
 * builds a create-note intent in a background task, re-encoding any image as a JPEG attached as a
 * stream. It then starts the activity and fires complete listeners with status 200.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareType;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.common.ResContainer;
import com.umeng.socialize.common.UMAsyncTask;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.controller.media.EvernoteShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.BitmapUtils;
import com.umeng.socialize.utils.DeviceConfig;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.File;
import java.util.ArrayList;

public class UMEvernoteHandler extends UMSsoHandler {
	

	private String mTitle;
	private String mAuthor;
	/**
	 * Sent as the TAG_NAME_LIST extra. It is cleared and refilled only when the shared media is an
	 * EvernoteShareContent; setNoteTags appends to it.
	 */
	private ArrayList<String> mNoteTags = new ArrayList<String>();
	
	/**
	 * Read when createNewPlatform builds the panel entry, so setShowName affects only platforms
	 * built after the call.
	 */
	private String mShowName = "印象笔记";
	
	public UMEvernoteHandler(Context c) {
		mContext = c;
	}
	
	/**
	 * Builds the panel entry with normal and gray icons looked up by drawable name, and routes its
	 * clicks to handleOnClick.
	 */
	protected CustomPlatform createNewPlatform() {
		mCustomPlatform = new CustomPlatform("evernote",
				mShowName,
				ResContainer.getResourceId(mContext, ResContainer.ResType.DRAWABLE,
						"umeng_socialize_evernote"));
		mCustomPlatform.mGrayIcon = ResContainer.getResourceId(mContext, ResContainer.ResType.DRAWABLE, "umeng_socialize_evernote_gray");
		
		mCustomPlatform.mClickListener = new SocializeListeners.OnSnsPlatformClickListener() {

			@Override
			public void onClick(Context context,
					SocializeEntity socializeEntity,
					SocializeListeners.SnsPostListener snsPostListener) {
				handleOnClick(mCustomPlatform, socializeEntity, snsPostListener);
			}
		};

		return mCustomPlatform;

	}

	/**
	 * Does nothing; handleOnClick shares without authorizing.
	 */
	@Override
	public void authorize(Activity activity,
			com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener listener) {

	}
	
	@Override
	public int getRequstCode() {
		return SHARE_MEDIA.EVERNOTE.getReqCode();
	}

	@Override
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {

	}
	
	protected void handleOnClick(CustomPlatform customPlatform,
			SocializeEntity socializeEntity,
			SocializeListeners.SnsPostListener snsPostListener) {
		// Set first because sendReport reads the selected platform back to label the analytics
		// event.
		SocializeConfig.setSelectedPlatfrom(SHARE_MEDIA.EVERNOTE);
		setupShareContent(socializeEntity);
		mSocializeConfig.registerListener(snsPostListener);

		// shareTo returns true once the task is queued, so the report is sent before the intent is
		// started.
		if (isClientInstalled()) {
			if(shareTo()){
				sendReport(true);
			}
		} else {
			if (mContext != null) {
				Toast.makeText(mContext, "未安装印象笔记客户端", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * A shake share takes text and media from the entity's share message, and other shares take
	 * them from the entity. An EvernoteShareContent media then overrides text and media with its
	 * own and sets title and author, to null if it has none.
	 */
	private void setupShareContent(SocializeEntity socializeEntity) {
        mEntity = socializeEntity;
        UMShareMsg msg = mEntity.getShareMsg();
        if (msg != null && mEntity.getShareType() == ShareType.SHAKE) {
            mShareContent = msg.mText;
            mShareMedia = msg.getMedia();
        } else {

            mShareContent = socializeEntity.getShareContent();
            mShareMedia = socializeEntity.getMedia();
        }
        
        if(mShareMedia instanceof EvernoteShareContent){
        	EvernoteShareContent shareContent = (EvernoteShareContent)mShareMedia;
        	mShareContent = shareContent.getShareContent();
        	mShareMedia = shareContent.getShareImage();
        	mTitle= shareContent.getTitle();
        	mAuthor= shareContent.getNoteAuthor();
        	
        	// Its tags replace those of earlier shares and setNoteTags.
        	mNoteTags.clear();
        	mNoteTags.addAll(shareContent.getNoteTag());
        }
    }

	@Override
	public boolean isClientInstalled() {
		return DeviceConfig.isAppInstalled("com.evernote", mContext);
	}
	
	@Override
	public boolean shareTo() {
		// Start listeners fire on the calling thread, before any background work begins.
		mSocializeConfig.fireAllListenersOnStart(SocializeListeners.SnsPostListener.class);
		
		new UMAsyncTask<Void>() {
			Intent mShareIntent = null;
			@Override
			protected Void doInBackground() {
				// Runs in the background because a URL image may be decoded and the image is
				// written to disk.
				prepareIntent();
				return null;
			}

			private void prepareIntent() {
				mShareIntent = new Intent("com.evernote.action.CREATE_NEW_NOTE");
				mShareIntent.putExtra(android.content.Intent.EXTRA_TITLE, mTitle);
				mShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, mShareContent);
				mShareIntent.putExtra("TAG_NAME_LIST", mNoteTags);
				mShareIntent.putExtra("AUTHOR", mAuthor);

				if (mShareMedia instanceof UMImage) {
					UMImage localImage = (UMImage) mShareMedia;

					// A URL image's toUrl value is read as a local file path. If it decodes, a
					// bitmap-backed UMImage replaces the original; otherwise the original is kept.
					if (localImage.isUrlMedia()) {
						Bitmap localBitmap = BitmapUtils
								.getBitmapFromFile(localImage.toUrl());
						if (localBitmap != null) {
							localImage = new UMImage(
									mContext, localBitmap);
						}
					}

					// Waits until the image's cache file exists so that its path can be read
					// below.
					localImage.waitImageToSerialize();
					// attach the image file as a stream uri
					ArrayList<Uri> imageUriList = new ArrayList<Uri>();

					String imagePath = convertImage(localImage.getImageCachePath());
					// convertImage returns an empty string when the cached file cannot be decoded;
					// then no stream extra is added and the note carries text only.
					if (!imagePath.isEmpty()) {
						File imageFile = new File(imagePath);
						Uri imageUri = Uri.fromFile(imageFile);
						imageUriList.add(imageUri);
						mShareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriList);
					}

				} else {
					Log.d("", "### 分享到Evernote的内容没有图片附件");
				}
			}
			@Override
			protected void onPostExecute(Void result) {
				// Complete listeners get status 200 as soon as the activity is launched, not after
				// Evernote saves the note.
				if(mShareIntent!=null&&mContext!=null){
					mContext.startActivity(mShareIntent);
					mSocializeConfig.fireAllListenersOnComplete(SocializeListeners.SnsPostListener.class, SHARE_MEDIA.EVERNOTE, 200, mEntity);
				}
			}
		}.execute();
		
		return true;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getNoteAuthor() {
		return mAuthor;
	}

	public void setNoteAuthor(String author) {
		this.mAuthor = author;
	}
	
	public ArrayList<String> getNoteTags() {
		return mNoteTags;
	}

	public void setNoteTags(ArrayList<String> mNoteTags) {
		if(mNoteTags!=null&&mNoteTags.size()>0){
			this.mNoteTags.addAll(mNoteTags);
		}
	}
	
	/**
	 * 设置显示的名称，默认为“印象笔记”
	 * @param showName
	 */
	public void setShowName(String showName){
		this.mShowName = showName;
	}
	
	/**
	 * Decodes the cached image and saves it under a name built from the path plus ".jpeg"; for a
	 * cache file x this is BitmapUtils.getFileName("x.jpeg"). Returns that path, or an empty
	 * string if decoding failed, and recycles the bitmap after saving.
	 */
	private String convertImage(String imageFilePath) {
		Bitmap localBitmap = BitmapUtils.getBitmapFromFile(imageFilePath);
		String jpegPath = BitmapUtils.getFileName(imageFilePath + ".jpeg");
		BitmapUtils.saveBitmap(jpegPath, localBitmap);
		if (localBitmap == null) {
			Log.e("", "分享到evernote的图片不存在");
			return "";
		} else {
			localBitmap.recycle();
			localBitmap = null;
		}
		
		return jpegPath;
	}

	/**
	 * Sends an analytics event only on success, labelled with the platform stored in
	 * handleOnClick.
	 */
	protected void sendReport(boolean success){
		SHARE_MEDIA platform = SocializeConfig.getSelectedPlatfrom();
		if(success){
			SocializeUtils.sendAnalytic(mContext, mEntity.mDescriptor, mShareContent, mShareMedia, platform.toString());
		}
	}
}
