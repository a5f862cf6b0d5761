/*
 * Carries one widget entry with title, description, image and link fields plus a nested list of
 * child widgets, so widgets form a tree. Gson fills the fields from JSON keys, with the
 * annotations mapping snake_case keys to these fields. Parcelable support lets a widget and all of
 * its children be passed between Android components.
 */
package com.zalvilix.purpllechatbot.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnboardWidget implements Parcelable
{

	private String title;
	private String id;
	private String description;
	@SerializedName("image_url")
	private String imageUrl;
	@SerializedName("web_url")
	private String webUrl;
	@SerializedName("deep_link")
	private String deepLinkUrl;
	/**
	 * Children are this same type, so both JSON reading and parceling recurse through every level
	 * of the tree.
	 */
	private List<OnboardWidget> childs;
	@SerializedName("text_key")
	private String textKey;

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one side without the
	 * other shifts every later value.
	 */
	public OnboardWidget(Parcel parcel)
	{
		this.title = parcel.readString();
		this.id = parcel.readString();
		this.description = parcel.readString();
		this.imageUrl = parcel.readString();
		this.webUrl = parcel.readString();
		this.deepLinkUrl = parcel.readString();
		// Rebuilds each child through CREATOR, which calls back into this constructor for that
		// child.
		this.childs = parcel.createTypedArrayList(CREATOR);
		this.textKey = parcel.readString();
	}

	public List<OnboardWidget> getChilds()
	{
		return childs;
	}

	public String getDeepLinkUrl()
	{
		return deepLinkUrl;
	}

	public String getDescription()
	{
		return description;
	}

	public String getId()
	{
		return id;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public String getTextKey()
	{
		return textKey;
	}

	public String getTitle()
	{
		return title;
	}

	public String getWebUrl()
	{
		return webUrl;
	}

	public void setChilds(List<OnboardWidget> childs)
	{
		this.childs = childs;
	}

	public void setDeepLinkUrl(String deepLinkUrl)
	{
		this.deepLinkUrl = deepLinkUrl;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public void setTextKey(String textKey)
	{
		this.textKey = textKey;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setWebUrl(String webUrl)
	{
		this.webUrl = webUrl;
	}

	/**
	 * Used by Parcel to rebuild widgets, including every nested child list.
	 */
	public static final Creator<OnboardWidget> CREATOR = new Creator<OnboardWidget>()
	{
		@Override
		public OnboardWidget createFromParcel(Parcel parcel)
		{
			return new OnboardWidget(parcel);
		}

		@Override
		public OnboardWidget[] newArray(int i)
		{
			return new OnboardWidget[i];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeString(title);
		parcel.writeString(id);
		parcel.writeString(description);
		parcel.writeString(imageUrl);
		parcel.writeString(webUrl);
		parcel.writeString(deepLinkUrl);
		// Writes each child through its own writeToParcel; a null list is marked so that it reads
		// back as null.
		parcel.writeTypedList(childs);
		parcel.writeString(textKey);
	}
}
