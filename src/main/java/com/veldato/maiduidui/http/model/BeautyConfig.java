/*
 * Keeps one shared set of beauty-effect levels and filter settings, saved as JSON in preferences
 * under KEY, and a separate saved list of LiveBeautyModel entries under LIST. getInstance loads
 * the shared instance on first use. If nothing is stored or parsing fails, it falls back to a
 * fresh instance with every level at -1. Each setter changes one field and then calls save, which
 * rewrites the whole object and rebuilds the static params copy. getConfigList reads the saved
 * list or seeds and saves four defaults, and caches the list in ValueStore under "LiveBeauty" if
 * nothing is there. It then pushes each entry into its effect through BeautyEffectManager.
 */
package com.veldato.maiduidui.http.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.veldato.maiduidui.videoplayer.live.mdd.model.BeautyParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.beauty.BeautyEffectManager;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.ValueStore;

import app.effect.BeautyEffect;

public class BeautyConfig {

	/**
	 * BeautyParams copy of the current config, built by modelA2B. It is refreshed by save and by
	 * getInstance only when stored JSON loads. It stays null until one of those runs, and is also
	 * null if the conversion fails.
	 */
	public static BeautyParams params;

	/**
	 * Preference key for the JSON array of LiveBeautyModel written by saveConfigList and read by
	 * both list getters.
	 */
	private static final String LIST = "BeautyConfigList";
	/**
	 * Preference key for the whole serialized BeautyConfig, written by save and read once by
	 * getInstance.
	 */
	private static final String KEY = "BeautyConfig";

	/**
	 * Created on the first getInstance call and then reused, since nothing here clears it.
	 */
	private static BeautyConfig mInstance;

	private int mBeautyStyle = 0;
	/**
	 * -1 means the level was never set. A fresh instance has it in every level field below, while
	 * mBeautyStyle starts at 0.
	 */
	private int mBeautyLevel = -1;
	private int mWhiteLevel = -1;
	private int mRuddyLevel = -1;
	private int mBigEyeLevel = -1;
	private int mFaceSlimLevel = -1;
	private int mNoseSlimLevel = -1;
	private int mChinSlimLevel = -1;

	private int mFaceVLevel = -1;
	private int mFaceShortLevel = -1;
	private int mEyeLightenLevel = -1;
	private int mToothWhitenLevel = -1;
	private int mWrinkleRemoveLevel = -1;
	private int mPounchRemoveLevel = -1;
	private int mSmileLinesRemoveLevel = -1;

	private int mForeheadLevel = -1;
	private int mEyeDistanceLevel = -1;
	private int mEyeAngleLevel = -1;
	private int mMouthShapeLevel = -1;
	private int mNoseWingLevel = -1;
	private int mNosePositionLevel = -1;
	private int mLipsThicknessLevel = -1;
	private int mFaceBeautyLevel = -1;

	private int mLongLegLevel = -1;
	private int mThinWaistLevel = -1;
	private int mThinBodyLevel = -1;
	private int mThinShoulderLevel = -1;

	/**
	 * These four fields are persisted by save like the levels, but toString leaves them out.
	 */
	private String mGreenFile;
	private String mMotionTmplPath;
	private int mFilterIndex;
	/**
	 * Written by setFilterResId and read by getmFilterRecsorceId.
	 */
	private int mFilterRecsorceId;

	public static BeautyConfig getInstance() {
		if (mInstance == null) {
			final String json = LegacySpUtil.getString(KEY);

			// An empty or missing stored string skips parsing and goes straight to the fallback
			// below.
			if (!TextUtils.isEmpty(json)) {
				try {
					// If fromJson3 throws, the exception is only logged. mInstance stays null,
					// params is not updated, and the check below creates a default instance.
					mInstance = JsonUtils2.fromJson3(BeautyConfig.class, json);
					params = modelA2B(mInstance, BeautyParams.class);
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
			if (mInstance == null) {
				mInstance = new BeautyConfig();
			}
		}
		return mInstance;
	}

	/**
	 * Copies between unrelated types by serializing a to JSON with Gson and parsing the text as B.
	 * Values carry over only where B has a field with the same JSON name; other fields are
	 * dropped. For example, mBeautyLevel = 50 reaches BeautyParams only if BeautyParams declares a
	 * matching mBeautyLevel. Any exception is logged and the method returns null.
	 */
	public static <A, B> B modelA2B(final A a, final Class<B> bClazz) {
		try {
			final Gson gson = new Gson();
			return gson.fromJson(gson.toJson(a), bClazz);
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void convertToConfig(final List<LiveBeautyModel> list) {

		// Changes the models in the list in place, so the caller and any cached reference to the
		// same list see the updated default values.
		for (final LiveBeautyModel liveBeautyModel : list) {
			final BeautyEffect effect = BeautyEffectManager.getInstance()
					.getEffect(liveBeautyModel.getValue());
			if (effect != null) {
				// Only an entry with isAllowModify == 1 whose effect holds a real level takes that
				// level as its default. For example, an entry with value 3 and default 40 whose
				// effect level is 25 gets default 25 before applyDefault runs. An effect level of
				// -1 keeps 40.
				if (liveBeautyModel.getIsAllowModify() == 1
						&& effect.getLevel() != -1) {
					liveBeautyModel.setDefaultValue(effect.getLevel());
				}
				effect.applyDefault(liveBeautyModel);
			}
		}
	}

	// Applies each effect without taking over its default value
	public void convertToConfigByService(final List<LiveBeautyModel> list) {

		for (final LiveBeautyModel liveBeautyModel : list) {
			// Entries whose value has no registered effect return null and are skipped.
			final BeautyEffect effect = BeautyEffectManager.getInstance()
					.getEffect(liveBeautyModel.getValue());
			if (effect != null) {
				effect.applyDefault(liveBeautyModel);
			}
		}
	}

	/**
	 * Returns the saved list with each entry applied to its effect. The stored array is split into
	 * elements and each element is parsed on its own, so one bad entry is dropped without losing
	 * the others.
	 */
	public List<LiveBeautyModel> getConfigList(final Context context) {
		final List<LiveBeautyModel> list = new ArrayList<>();
		final String json = LegacySpUtil.getStringOrDefault(LIST, "");

		if (!TextUtils.isEmpty(json)) {
			final List<String> jsonList = new ArrayList<>();
			try {
				// If the stored text is not a JSON array, the exception is logged and jsonList
				// stays empty. The method then returns an empty list, and the defaults are not
				// re-seeded because the stored string was not empty.
				for (final JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
					jsonList.add(element.toString());
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
			for (final String str : jsonList) {
				if (TextUtils.isEmpty(str)) {
					continue;
				}
				try {
					// A failing element is logged and left out, so the result can be shorter than
					// the stored array.
					list.add(JsonUtils2.fromJson3(LiveBeautyModel.class, str));
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Defaults used when nothing is saved. The arguments are name, effect value, default
			// level, modifiable flag 1 and type 0. They are saved right away, so later calls read
			// them back from LIST.
			list.add(addModels("美颜", 21, 70, 1, 0));
			list.add(addModels("瘦脸", 3, 40, 1, 0));
			list.add(addModels("大眼", 2, 10, 1, 0));
			list.add(addModels("美白", 0, 20, 1, 0));
			saveConfigList(list);
		}

		// The cache is filled only when it is absent or empty, so the first list loaded stays
		// there and later calls do not replace it.
		final List<LiveBeautyModel> stored = (List<LiveBeautyModel>) ValueStore
				.get("LiveBeauty");
		if (stored == null || stored.size() == 0) {
			ValueStore.put("LiveBeauty", list);
		}

		// This runs after the list may have been cached, so the default levels changed here also
		// show up in a list that was just put into ValueStore.
		convertToConfig(list);
		return list;
	}

	/**
	 * Same load, seed and cache steps as getConfigList, but it parses the whole array in one call
	 * and never calls convertToConfig, so default values stay exactly as saved.
	 */
	public List<LiveBeautyModel> getOriginalConfigList(final Context context) {
		final List<LiveBeautyModel> list = new ArrayList<>();
		final String json = LegacySpUtil.getStringOrDefault(LIST, "");

		if (!TextUtils.isEmpty(json)) {
			list.addAll(JsonUtils2.fromJsonList(LiveBeautyModel.class, json));
		} else {
			list.add(addModels("美颜", 21, 70, 1, 0));
			list.add(addModels("瘦脸", 3, 40, 1, 0));
			list.add(addModels("大眼", 2, 10, 1, 0));
			list.add(addModels("美白", 0, 20, 1, 0));
			saveConfigList(list);
		}

		final List<LiveBeautyModel> stored = (List<LiveBeautyModel>) ValueStore
				.get("LiveBeauty");
		if (stored == null || stored.size() == 0) {
			ValueStore.put("LiveBeauty", list);
		}

		return list;
	}

	/**
	 * Rebuilds params before writing, so the in-memory copy and the saved JSON both reflect the
	 * field just changed. For example, setBeautyLevel(50) sets the field, rebuilds params and
	 * rewrites KEY with every field.
	 */
	public void save() {
		params = modelA2B(this, BeautyParams.class);

		LegacySpUtil.putString(KEY, JsonUtils2.toJson4(this));
	}

	/**
	 * Builds one list entry. value selects the effect that BeautyEffectManager looks up, and
	 * isAllowModify 1 lets convertToConfig replace defaultValue.
	 */
	private LiveBeautyModel addModels(final String name,
			final int value,
			final int defaultValue,
			final int isAllowModify, final int type) {
		final LiveBeautyModel liveBeautyModel = new LiveBeautyModel();
		liveBeautyModel.setName(name);
		liveBeautyModel.setType(type);
		liveBeautyModel.setValue(value);
		liveBeautyModel.setDefaultValue(defaultValue);
		liveBeautyModel.setIsAllowModify(isAllowModify);
		return liveBeautyModel;
	}

	/**
	 * Builds the JSON array by hand by joining each entry's toJson4 output with commas, with no
	 * comma after the last entry. An empty list is stored as "[]". getConfigList then parses "[]"
	 * to an empty list and does not re-seed the defaults.
	 */
	public void saveConfigList(final List<LiveBeautyModel> list) {

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("[");
		for (int i = 0; i < list.size(); i++) {
			stringBuilder.append(JsonUtils2.toJson4(list.get(i)));
			if (i != list.size() - 1) {
				stringBuilder.append(",");
			}
		}
		stringBuilder.append("]");
		LegacySpUtil.putString(LIST, stringBuilder.toString());
	}

	/**
	 * Every setter saves at once, so setting N fields in a row writes preferences N times.
	 */
	public void setBeautyLevel(final int beautyLevel) {
		mBeautyLevel = beautyLevel;
		save();
	}

	public void setBeautyStyle(final int beautyStyle) {
		mBeautyStyle = beautyStyle;
		save();
	}

	public void setBigEyeLevel(final int bigEyeLevel) {
		mBigEyeLevel = bigEyeLevel;
		save();
	}

	public void setChinSlimLevel(final int chinSlimLevel) {
		mChinSlimLevel = chinSlimLevel;
		save();
	}

	public void setEyeAngleLevel(final int eyeAngleLevel) {
		mEyeAngleLevel = eyeAngleLevel;
		save();
	}

	public void setEyeDistanceLevel(final int eyeDistanceLevel) {
		mEyeDistanceLevel = eyeDistanceLevel;
		save();
	}

	public void setEyeLightenLevel(final int eyeLightenLevel) {
		mEyeLightenLevel = eyeLightenLevel;
		save();
	}

	public void setFaceBeautyLevel(final int faceBeautyLevel) {
		mFaceBeautyLevel = faceBeautyLevel;
		save();
	}

	public void setFaceShortLevel(final int faceShortLevel) {
		mFaceShortLevel = faceShortLevel;
		save();
	}

	public void setFaceSlimLevel(final int faceSlimLevel) {
		mFaceSlimLevel = faceSlimLevel;
		save();
	}

	public void setFaceVLevel(final int faceVLevel) {
		mFaceVLevel = faceVLevel;
		save();
	}

	/**
	 * Stores into mFilterRecsorceId; the matching getter is getmFilterRecsorceId.
	 */
	public void setFilterResId(final int filterRecsorceId) {
		mFilterRecsorceId = filterRecsorceId;
		save();
	}

	public void setForeheadLevel(final int foreheadLevel) {
		mForeheadLevel = foreheadLevel;
		save();
	}

	public void setLipsThicknessLevel(final int lipsThicknessLevel) {
		mLipsThicknessLevel = lipsThicknessLevel;
		save();
	}

	public void setLongLegLevel(final int longLegLevel) {
		mLongLegLevel = longLegLevel;
		save();
	}

	public void setMouthShapeLevel(final int mouthShapeLevel) {
		mMouthShapeLevel = mouthShapeLevel;
		save();
	}

	public void setNosePositionLevel(final int nosePositionLevel) {
		mNosePositionLevel = nosePositionLevel;
		save();
	}

	public void setNoseSlimLevel(final int noseSlimLevel) {
		mNoseSlimLevel = noseSlimLevel;
		save();
	}

	public void setNoseWingLevel(final int noseWingLevel) {
		mNoseWingLevel = noseWingLevel;
		save();
	}

	public void setPounchRemoveLevel(final int pounchRemoveLevel) {
		mPounchRemoveLevel = pounchRemoveLevel;
		save();
	}

	public void setRuddyLevel(final int ruddyLevel) {
		mRuddyLevel = ruddyLevel;
		save();
	}

	public void setSmileLinesRemoveLevel(final int smileLinesRemoveLevel) {
		mSmileLinesRemoveLevel = smileLinesRemoveLevel;
		save();
	}

	public void setmFilterIndex(final int mFilterIndex) {
		this.mFilterIndex = mFilterIndex;
		save();
	}

	public void setmGreenFile(final String mGreenFile) {
		this.mGreenFile = mGreenFile;
		save();
	}

	public void setmMotionTmplPath(final String mMotionTmplPath) {
		this.mMotionTmplPath = mMotionTmplPath;
		save();
	}

	public void setThinBodyLevel(final int thinBodyLevel) {
		mThinBodyLevel = thinBodyLevel;
		save();
	}

	public void setThinShoulderLevel(final int thinShoulderLevel) {
		mThinShoulderLevel = thinShoulderLevel;
		save();
	}

	public void setThinWaistLevel(final int thinWaistLevel) {
		mThinWaistLevel = thinWaistLevel;
		save();
	}

	public void setToothWhitenLevel(final int toothWhitenLevel) {
		mToothWhitenLevel = toothWhitenLevel;
		save();
	}

	public void setWhiteLevel(final int whiteLevel) {
		mWhiteLevel = whiteLevel;
		save();
	}

	public void setWrinkleRemoveLevel(final int wrinkleRemoveLevel) {
		mWrinkleRemoveLevel = wrinkleRemoveLevel;
		save();
	}

	public int getBeautyLevel() {
		return mBeautyLevel;
	}

	public int getBeautyStyle() {
		return mBeautyStyle;
	}

	public int getBigEyeLevel() {
		return mBigEyeLevel;
	}

	public int getChinSlimLevel() {
		return mChinSlimLevel;
	}

	public int getEyeAngleLevel() {
		return mEyeAngleLevel;
	}

	public int getEyeDistanceLevel() {
		return mEyeDistanceLevel;
	}

	public int getEyeLightenLevel() {
		return mEyeLightenLevel;
	}

	public int getFaceBeautyLevel() {
		return mFaceBeautyLevel;
	}

	public int getFaceShortLevel() {
		return mFaceShortLevel;
	}

	public int getFaceSlimLevel() {
		return mFaceSlimLevel;
	}

	public int getFaceVLevel() {
		return mFaceVLevel;
	}

	public int getForeheadLevel() {
		return mForeheadLevel;
	}

	public int getLipsThicknessLevel() {
		return mLipsThicknessLevel;
	}

	public int getLongLegLevel() {
		return mLongLegLevel;
	}

	public int getMouthShapeLevel() {
		return mMouthShapeLevel;
	}

	public int getNosePositionLevel() {
		return mNosePositionLevel;
	}

	public int getNoseSlimLevel() {
		return mNoseSlimLevel;
	}

	public int getNoseWingLevel() {
		return mNoseWingLevel;
	}

	public int getPounchRemoveLevel() {
		return mPounchRemoveLevel;
	}

	public int getRuddyLevel() {
		return mRuddyLevel;
	}

	public int getSmileLinesRemoveLevel() {
		return mSmileLinesRemoveLevel;
	}

	public int getThinBodyLevel() {
		return mThinBodyLevel;
	}

	public int getThinShoulderLevel() {
		return mThinShoulderLevel;
	}

	public int getThinWaistLevel() {
		return mThinWaistLevel;
	}

	public int getToothWhitenLevel() {
		return mToothWhitenLevel;
	}

	public int getWhiteLevel() {
		return mWhiteLevel;
	}

	public int getWrinkleRemoveLevel() {
		return mWrinkleRemoveLevel;
	}

	public int getmFilterIndex() {
		return mFilterIndex;
	}

	public int getmFilterRecsorceId() {
		return mFilterRecsorceId;
	}

	public String getmGreenFile() {
		return mGreenFile;
	}

	public String getmMotionTmplPath() {
		return mMotionTmplPath;
	}

	/**
	 * Lists the style and every level field, but not mGreenFile, mMotionTmplPath, mFilterIndex or
	 * mFilterRecsorceId.
	 */
	@Override
	public String toString() {
		return "BeautyConfig{" +
				"mBeautyStyle=" + mBeautyStyle +
				", mBeautyLevel=" + mBeautyLevel +
				", mWhiteLevel=" + mWhiteLevel +
				", mRuddyLevel=" + mRuddyLevel +
				", mBigEyeLevel=" + mBigEyeLevel +
				", mFaceSlimLevel=" + mFaceSlimLevel +
				", mNoseSlimLevel=" + mNoseSlimLevel +
				", mChinSlimLevel=" + mChinSlimLevel +
				", mFaceVLevel=" + mFaceVLevel +
				", mFaceShortLevel=" + mFaceShortLevel +
				", mEyeLightenLevel=" + mEyeLightenLevel +
				", mToothWhitenLevel=" + mToothWhitenLevel +
				", mWrinkleRemoveLevel=" + mWrinkleRemoveLevel +
				", mPounchRemoveLevel=" + mPounchRemoveLevel +
				", mSmileLinesRemoveLevel=" + mSmileLinesRemoveLevel +
				", mForeheadLevel=" + mForeheadLevel +
				", mEyeDistanceLevel=" + mEyeDistanceLevel +
				", mEyeAngleLevel=" + mEyeAngleLevel +
				", mMouthShapeLevel=" + mMouthShapeLevel +
				", mNoseWingLevel=" + mNoseWingLevel +
				", mNosePositionLevel=" + mNosePositionLevel +
				", mLipsThicknessLevel=" + mLipsThicknessLevel +
				", mFaceBeautyLevel=" + mFaceBeautyLevel +
				", mLongLegLevel=" + mLongLegLevel +
				", mThinWaistLevel=" + mThinWaistLevel +
				", mThinBodyLevel=" + mThinBodyLevel +
				", mThinShoulderLevel=" + mThinShoulderLevel +
				'}';
	}
}
