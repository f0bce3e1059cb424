/*
 * Holds an Evernote note's text or image plus its author and tags, targeted at the Evernote
 * platform, for UMEvernoteHandler to unpack into its create-note intent. Parceling writes the
 * author after the base fields, and the Parcel constructor reads it back in the same order.
 */
package com.umeng.socialize.controller.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

public class EvernoteShareContent extends BaseShareContent {

    public EvernoteShareContent(String text) {
        this.mShareContent = text;
    }

    public EvernoteShareContent(UMImage img) {
        this.mShareMedia = img;
    }
    
    /**
     * setNoteTags appends here and nothing clears it, so repeated calls keep earlier tags and
     * duplicates.
     */
    private ArrayList<String> mTags = new ArrayList<String>();
    private String mAuthor;

    public ArrayList<String> getNoteTag() {
        return mTags;
    }
    
    /**
     * 设置笔记的标签
     * @param tags 设置
     */
    public void setNoteTags(ArrayList<String> tags) {
    	this.mTags.addAll(tags);
    }
    
    public String getNoteAuthor() {
        return mAuthor;
    }
    
    /**
     * 设置笔记的作者
     * @param author 设置
     */
    public void setNoteAuthor(String author) {
    	this.mAuthor = author;
    }

	@Override
	public SHARE_MEDIA getTargetPlatform() {
		return SHARE_MEDIA.EVERNOTE;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(mAuthor);
	}
  
    protected EvernoteShareContent(Parcel in) {
    	super(in);
    	// super(in) receives the parcel even when it is null; only reading the author is skipped
    	// then.
    	if (in != null) {
    		mAuthor = in.readString();
		}
	}

    /**
     * Lets Android rebuild this content from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<EvernoteShareContent> CREATOR = new Parcelable.Creator<EvernoteShareContent>() {

        @Override
        public EvernoteShareContent createFromParcel(Parcel source) {
            return new EvernoteShareContent(source);
        }

        @Override
        public EvernoteShareContent[] newArray(int size) {
            return new EvernoteShareContent[size];
        }
    };
}
