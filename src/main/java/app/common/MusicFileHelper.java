/*
 * Lets a fragment pick an audio file through the system chooser, turns the returned URI into a
 * file-system path, and reads title and artist tags from that file into a MusicModel. The caller
 * starts with pickAudio, then passes its onActivityResult arguments to parseMusicModel. That
 * method resolves the path through getPathFromResult and getPathFromUri, querying the _data column
 * via getDataColumn when the URI points into a content provider, and then fills the model in
 * buildMusicModel. Errors while resolving the path or reading tags are caught and logged, giving
 * null or the placeholder tags.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.model.MusicModel;

public class MusicFileHelper {
	/**
	 * Request code handed to startActivityForResult in pickAudio; getPathFromResult ignores any
	 * result whose code differs.
	 */
	public static final int REQUEST_PICK_AUDIO = 0x3249;

	/**
	 * 选择音乐
	 */
	public static void pickAudio (Fragment fragment) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("audio/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			Intent intentChooser = Intent.createChooser(intent, "选择音乐");
			// The pick result is delivered to the fragment's onActivityResult with
			// REQUEST_PICK_AUDIO; if no app can handle the intent the exception is swallowed and
			// nothing is shown.
			fragment.startActivityForResult(intentChooser, REQUEST_PICK_AUDIO);
		} catch (ActivityNotFoundException ex) {
		}
	}

	/**
	 * 解析音乐信息
	 */
	public static MusicModel parseMusicModel (int requestCode, int resultCode, Intent intent) {
		String filePath = getPathFromResult(requestCode, resultCode, intent);
		// An unresolvable URI or a foreign request code gives null here, so the caller gets null
		// rather than a model with an empty path.
		if (!TextUtils.isEmpty(filePath)) {
			return buildMusicModel(filePath);
		}
		return null;
	}

	/**
	 * 获取音乐文件路径
	 */
	public static String getPathFromResult (int requestCode, int resultCode, Intent intent) {
		// Results for other request codes, or a cancelled pick, return null without reading the
		// intent.
		if (REQUEST_PICK_AUDIO == requestCode && resultCode == Activity.RESULT_OK) {
			Uri uri = intent.getData();
			String filePath = null;
			// Any exception thrown while resolving, such as a non-numeric id reaching
			// Long.parseLong, is logged and leaves filePath null.
			try {
				filePath = getPathFromUri(MddApplication.getApp(), uri);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return filePath;
		}
		return null;
	}

	/**
	 * 获取音乐文件信息
	 */
	public static MusicModel buildMusicModel (String filePath) {
		MediaMetadataRetriever retr = new MediaMetadataRetriever();
		MusicModel model = new MusicModel();
		model.setPath(filePath);
		// These placeholders remain if setDataSource fails or the file has no usable tags.
		model.setTitle("未知歌名");
		model.setArtist("未知歌手");
		try {
			retr.setDataSource(filePath);
			String title = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);//标题
			retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);//专辑名
			String artist = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);//艺术家
			String maker = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_AUTHOR);//作者
			if (!isInvalidText(title)) {
				model.setTitle(title);
			}
			// Artist falls back to the author tag when the artist tag is null or empty; if both
			// are, the placeholder remains.
			if (!isInvalidText(artist)) {
				model.setArtist(artist);
			} else if (!isInvalidText(maker)) {
				model.setArtist(maker);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Released in finally so the retriever is freed on both success and failure.
				retr.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return model;
	}

	/**
	 * Suppresses the lint API-level check for the DocumentsContract calls below.
	 */
	@SuppressLint("NewApi")
	public static String getPathFromUri(final Context context, final Uri uri){
		if (uri == null) {
			return null;
		}
		// 1. 判断传过来的是否为文档类型 URI
		if (DocumentsContract.isDocumentUri(context, uri)) {
			final String authority = uri.getAuthority();
			// 2. 如果是"外部存储设备"内的文件，那么通过 id 来找到文件
			if ("com.android.externalstorage.documents".equals(authority)) {
				// 3. 从 uri 中解析出 document id
				final String docId = DocumentsContract.getDocumentId(uri);
				// A document id such as "primary:Music/song.mp3" splits into volume "primary" and
				// relative path "Music/song.mp3"; the primary volume maps under the external
				// storage root, any other volume under /storage/<volume>/.
				final String[] split = docId.split(":");
				final String type = split[0];
				// 4. 返回组合的路径
				if ("primary".equals(type)) {
					return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + split[1];
				} else {
					return "/storage/" + type + "/" + split[1];
				}
			}
			// 2. 如果是"下载文件"，那么通过 id 来找到文件
			else if ("com.android.providers.downloads.documents".equals(authority)) {
				// 3. 从 uri 中解析出 document id
				final String id = DocumentsContract.getDocumentId(uri);
				// Ids prefixed "raw:" already carry an absolute path, so the prefix is stripped
				// and the rest returned; otherwise the id must be numeric and is appended to the
				// public downloads URI.
				if (id.startsWith("raw:")) {
					return id.replaceFirst("raw:", "");
				}
				Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
				// 4. 返回组合的路径
				return getDataColumn(context, contentUri);
			}
			// 2. 如果是 "媒体文件"，那么通过 id 来找到文件
			else if ("com.android.providers.media.documents".equals(authority)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// An id like "audio:42" selects the Audio collection and row 42; types other than
				// image, video and audio give null.
				final String[] split = docId.split(":");
				final String type = split[0];
				Uri contentUri;
				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				} else {
					return null;
				}
				// 3. 从 uri 中解析出 _id 来返回
				return getDataColumn(context, ContentUris.withAppendedId(contentUri, Long.parseLong(split[1])));
			}
		}

		// 5. 适配许多无法通过 document id 找到的文件，比如远程存储的 uri
		else if ("content".equals(uri.getScheme())) {
			// A content URI not handled by DocumentsContract is queried for its _data column
			// directly.
			return getDataColumn(context, uri);
		}
		// 6. 最后是直接从 文件 中获取
		else if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		// Reached for document URIs from other authorities and for schemes other than content and
		// file.
		return null;
	}

	/**
	 * Reads the _data column of the first row the resolver returns for uri; a null cursor, an
	 * empty result or any query exception gives null, and the cursor is closed whenever one was
	 * opened.
	 */
	public static String getDataColumn (Context context, Uri uri) {
		Cursor cursor = null;
		final String column = "_data";
		final String[] projection = { column };
		try {
			cursor = context.getContentResolver().query(uri, projection, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				final int column_index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(column_index);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	public static boolean isInvalidText (String text) {
		// True only for null or empty text; any non-empty string, the literal "null" included,
		// counts as valid.
		return !("null".equals(text)) && (TextUtils.isEmpty(text));
	}
}
