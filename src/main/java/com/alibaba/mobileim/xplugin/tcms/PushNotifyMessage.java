/*
 * Holds the fields of one push notification in a form Android can write to and rebuild from a
 * Parcel, and converts it into an XPushNotifyMessage. Fields are filled through chained setters.
 * writeToParcel writes them and the Parcel constructor reads them back in the same fixed order,
 * with booleans stored as the ints 1 or 0. copy2XPushNotifyMessage hands every field to a new
 * XPushNotifyMessage and also passes on the intent's extras.
 */
package com.alibaba.mobileim.xplugin.tcms;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.tcms.XPushNotifyMessage;

public class PushNotifyMessage implements Parcelable {
	// ////////////需要序列化的：///////////////
	private String packageName;
	private int notifyId;
	private String ticker;
	private String title;
	private String content;
	private String soundUri;
	private int smallIconId;
	private boolean needSound;
	private boolean needVibrate;
	private Intent intent;
	private boolean needBadger;
	private int badgerCount;

	/**
	 * Android finds this field by name to rebuild instances from a Parcel, so it must stay public,
	 * static and final.
	 */
	public static final Parcelable.Creator<PushNotifyMessage> CREATOR = new Parcelable.Creator<PushNotifyMessage>() {
		public PushNotifyMessage createFromParcel(Parcel source) {
			return new PushNotifyMessage(source);
		}

		public PushNotifyMessage[] newArray(int size) {
			return new PushNotifyMessage[size];
		}
	};

	public PushNotifyMessage(){
	}
	
	/**
	 * Reads must mirror writeToParcel in order and type. A field added to one but not at the same
	 * position in the other shifts every later value, so all following fields are misread.
	 */
	public PushNotifyMessage(Parcel source) {
		this.packageName = source.readString();
		this.notifyId = source.readInt();
		this.ticker = source.readString();
		this.title = source.readString();
		this.content = source.readString();
		this.soundUri = source.readString();
		this.smallIconId = source.readInt();
		// Any stored int other than 1 reads as false, matching the 1/0 encoding written for each
		// boolean.
		this.needSound = source.readInt() == 1 ? true : false;
		this.needVibrate = source.readInt() == 1 ? true : false;
		// Intent's class loader is passed so the nested object can be resolved when it is read
		// back.
		this.intent = (Intent) source.readParcelable(Intent.class.getClassLoader());
        this.needBadger = source.readInt() == 1 ? true : false;
        this.badgerCount = source.readInt();
	}

	/**
	 * Each setter returns this so calls can be chained.
	 */
	public PushNotifyMessage setPackageName(String packageName) {
		this.packageName = packageName;
		return this;
	}

	public PushNotifyMessage setNotifyId(int notifyId) {
		this.notifyId = notifyId;
		return this;
	}

	public PushNotifyMessage setTicker(String ticker) {
		this.ticker = ticker;
		return this;
	}

	public PushNotifyMessage setTitle(String title) {
		this.title = title;
		return this;
	}

	public PushNotifyMessage setContent(String content) {
		this.content = content;
		return this;
	}

	public PushNotifyMessage setSoundUri(String soundUri) {
		this.soundUri = soundUri;
		return this;
	}

	public PushNotifyMessage setSmallIconId(int smallIconId) {
		this.smallIconId = smallIconId;
		return this;
	}

	public PushNotifyMessage setNeedVibrate(boolean needVibrate) {
		this.needVibrate = needVibrate;
		return this;
	}

	public PushNotifyMessage setNeedSound(boolean needSound) {
		this.needSound = needSound;
		return this;
	}

	public PushNotifyMessage setIntent(Intent intent) {
		this.intent = intent;
		return this;
	}

    public PushNotifyMessage setNeedBadger(boolean needBadger) {
        this.needBadger = needBadger;
        return this;
    }

    public PushNotifyMessage setBadgerCount(int badgerCount) {
        this.badgerCount = badgerCount;
        return this;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.packageName);
		dest.writeInt(this.notifyId);
		dest.writeString(this.ticker);
		dest.writeString(this.title);
		dest.writeString(this.content);
		dest.writeString(this.soundUri);
		dest.writeInt(this.smallIconId);
		dest.writeInt(this.needSound ? 1 : 0);
		dest.writeInt(this.needVibrate ? 1 : 0);
		// The caller's flags are passed through so the nested Intent is written under the same
		// write flags.
		dest.writeParcelable(this.intent, flags);
		dest.writeInt(this.needBadger ? 1 : 0);
		dest.writeInt(this.badgerCount);
	}
	
	/**
	 * Fills a new XPushNotifyMessage on each call from the current field values.
	 */
	public XPushNotifyMessage copy2XPushNotifyMessage(){
	    XPushNotifyMessage xPushNotifyMessage = new XPushNotifyMessage();
	    // The bundle is the intent's extras, or null when no intent is set, so a message without
	    // an intent does not throw here.
	    xPushNotifyMessage.setPackageName(this.packageName)
	        .setNotifyId(this.notifyId)
	        .setTicker(this.ticker)
	        .setTitle(this.title)
	        .setContent(this.content)
	        .setSmallIconId(this.smallIconId)
	        .setSoundUri(this.soundUri)
	        .setNeedSound(this.needSound)
	        .setNeedVibrate(this.needVibrate)
	        .setIntent(this.intent)
	        .setBundle(this.intent != null ? this.intent.getExtras() : null)
	        .setNeedBadger(this.needBadger)
	        .setBadgerCount(this.badgerCount);
	    return xPushNotifyMessage;
	}

}
