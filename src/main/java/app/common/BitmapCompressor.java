/*
 * Static and instance helpers that shrink images in two ways. One picks an inSampleSize from a
 * bounds-only first decode; the other re-encodes JPEG at falling quality until a size limit is
 * met. compressBitmap and decodeScaledFile do both by ending in compressToJpegLimit. The save
 * helpers scale or decode first, write through saveJpeg or saveBitmap, and only then delete the
 * source. A factor that truncates to 0 becomes 1. Square images are never sampled down, because
 * both branches need one side strictly longer.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCompressor{
	/**
	 * Encodes at quality 100, then re-encodes at 90, 80 and so on down to 0 while the integer KB
	 * count stays above 100. So 102,399 bytes, which is 100 after division, already passes. After
	 * the quality-0 try, options is -10 and the loop ends whatever the size. The result is a fresh
	 * decode of the final bytes.
	 */
	public static Bitmap	compressToJpegLimit(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		int options = 90;
		while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset(); // 重置baos即清空baos
			bm.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);
		return newBitmap;
	}

	/**
	 * 压缩原文件为png文件
	 */
	public static File compressFileToPng(String oldFilePath) {
		// The output goes in the source's directory, named by the current millisecond time, so the
		// source file is not overwritten.
		File file = new File(oldFilePath);
		String parentFile = file.getParent();
		file = new File(parentFile + File.separator + System.currentTimeMillis() + ".png");

		if (file.exists()) {
			file.delete();
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels; the flag is
		// cleared again so the second decode loads pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(oldFilePath, options);
		options.inJustDecodeBounds = false;
		float beWidth = options.outWidth;
		float beHeight = options.outHeight;
		float be = 1;
		// 4000x3000 gives be 3.90625, which truncates to inSampleSize 3, then an exact resize to
		// 1024x768. A 1500x4000 portrait gives be about 1.32, sample 1, and is resized to about
		// 1134x3024.
		if (beWidth > beHeight && beWidth > 1024) {
			be = (beWidth / 1024.0f);
		} else if (beWidth < beHeight && beHeight > 3024) {
			be = (beHeight / 3024.0f);
		}
		if (be <= 0) {
			be = 1;
		}
		options.inSampleSize = (int) be;

		Bitmap bitmap = BitmapFactory.decodeFile(oldFilePath, options);
		int w = (int) (beWidth / be);
		int h = (int) (beHeight / be);
		// Sampling only approximates the target, so this resize fixes the final size from the
		// float factor.
		bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);

		// Write errors are only printed; the file is returned either way.
		try {
			FileOutputStream out = new FileOutputStream(file);
			if (bitmap != null) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return file;
	}

	/**
	 * Same sampling and resize as compressFileToPng, but with a 1024 limit on the long side in
	 * both orientations. For example, 3000x4000 becomes 768x1024, written as quality-100 JPEG to
	 * saveFilePath.
	 */
	public static void compressFileToJpeg(String oldFilePath, String saveFilePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(oldFilePath, options);
		options.inJustDecodeBounds = false;
		float beWidth = options.outWidth;
		float beHeight = options.outHeight;
		float be = 1;
		if (beWidth > beHeight && beWidth > 1024) {
			be = beWidth / 1024.0f;
		} else if (beWidth < beHeight && beHeight > 1024) {
			be = beHeight / 1024.0f;
		}
		if (be <= 0) {
			be = 1;
		}
		options.inSampleSize = (int) be;

		Bitmap bitmap = BitmapFactory.decodeFile(oldFilePath, options);
		int w = (int) (beWidth / be);
		int h = (int) (beHeight / be);
		bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);

		try {
			FileOutputStream out = new FileOutputStream(saveFilePath);
			if (bitmap != null) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 压缩图片
	public static Bitmap compressBitmap(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		if (baos.toByteArray().length / 1024 > 1024) { // 判断如果图片大于1兆,进行压缩避免在生成图片（BitmapFactory.decodeStream）
														// 时溢出
			baos.reset(); // 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, 80, baos);// 这里按80%质量压缩，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 512f;// 这里设置高度为512f
		float ww = 512f;// 这里设置宽度为512f
		int be = 1;// be=1表示不缩放
		// 2000x1000 gives 2000/512 = 3.9, truncated to a sample of 3; the sampled bitmap then goes
		// through the 100 KB quality loop.
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0) {
			be = 1;
		}
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		isBm = new ByteArrayInputStream(baos.toByteArray());
		bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		// 压缩好比例大小后再进行质量压缩
		return compressToJpegLimit(bitmap);
	}
	
	 /**
     * 以RGB_565解码文件
     */
    public synchronized static Bitmap decodeFileRgb565(String oldFilePath) {

        // Full-size decode in RGB_565, which uses two bytes per pixel and has no alpha; the method
        // is synchronized on the class, so concurrent calls run one at a time.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(oldFilePath, options);
    }

	/**
	 * 缩放图片
	 */
	public static Bitmap decodeScaledFile(String oldFilePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(oldFilePath, options);
		options.inJustDecodeBounds = false;
		int beWidth = options.outWidth;
		int beHeight = options.outHeight;
		int be = 1;
		// The limits are 1480 for landscape width and 1800 for portrait height. 3000x2000 samples
		// by 2, and compressToJpegLimit then caps the result near 100 KB of JPEG.
		if (beWidth > beHeight && beWidth > 1480) {
			be = (int) ((float) beWidth / 1480.0f);
		} else if (beWidth < beHeight && beHeight > 1800) {
			be = (int) ((float) beHeight / 1800.0f);
		}
		if (be <= 0) {
			be = 1;
		}
		options.inSampleSize = be;

		Bitmap bitmap = BitmapFactory.decodeFile(oldFilePath, options);
		bitmap = compressToJpegLimit(bitmap);
		return bitmap;
	}
	
	/**
	 * Quality drops before each re-encode, so the tries run from 90 down to 0, and the loop stops
	 * at 0 whatever the size. With maxKbSize 200, a 350 KB first encode is rewritten at 90, then
	 * 80, until it fits. A limit of 0 or less always ends at quality 0.
	 */
	public void saveJpeg(Bitmap bitmap, String savefilename, int maxKbSize) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		int option = 100;
		while (baos.toByteArray().length / 1024 > maxKbSize && option > 0) { // 循环判断如果压缩后图片是否大于maxKbSize,大于继续压缩
			baos.reset(); // 重置baos即清空baos
			option -= 10;// 每次都减少10
			bitmap.compress(Bitmap.CompressFormat.JPEG, option, baos);// 这里压缩options%，把压缩后的数据存放到baos中
		}
		FileOutputStream out = new FileOutputStream(savefilename);
		out.write(baos.toByteArray());
		out.flush();
		out.close();
	}
	
    /**
     * The source is deleted only after saveJpeg returns, so an IOException from the save leaves it
     * in place.
     */
    public void compressAndSave(String oldFilePath, String savefilename, int maxKbSize, boolean delete) throws IOException {
		Bitmap compressBitmap = decodeFileRgb565(oldFilePath);
        saveJpeg(compressBitmap, savefilename, maxKbSize);
		if (delete) {
			File file = new File(oldFilePath);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * Over 1024 KB, the bytes are re-encoded at quality 50 before sampling. wh limits landscape
	 * and hh limits portrait; 1600x1200 with wh 800 samples by 2.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, float wh, float hh) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		if (baos.toByteArray().length / 1024 > 1024) { // 判断如果图片大于1兆,进行压缩避免在生成图片（BitmapFactory.decodeStream）
														// 时溢出
			baos.reset(); // 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩50%，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmap2 = BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;

		int be = 1;// be=1表示不缩放

		if (w > h && w > wh) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) ((float) w / wh);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) ((float) h / hh);
		}
		if (be <= 0) {
			be = 1;
		}
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		isBm = new ByteArrayInputStream(baos.toByteArray());
		return BitmapFactory.decodeStream(isBm, null, newOpts);
	}

	/**
	 * File counterpart of scaleBitmap: bounds first, then one sampled RGB_565 decode with no
	 * re-encoding. 1000x3000 with beHeight 1000 gives a factor of 3.
	 */
	public Bitmap scaleFile(String oldFilePath, float beWidth, float beHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		BitmapFactory.decodeFile(oldFilePath, options);
		options.inJustDecodeBounds = false;
		int w = options.outWidth;
		int h = options.outHeight;
		int be = 1;
		if (w > h && w > beWidth) {
			be = (int) ((float) w / beWidth);
		} else if (w < h && h > beHeight) {
			be = (int) ((float) h / beHeight);
		}
		if (be <= 0) {
			be = 1;
		}
		options.inSampleSize = be;
		return BitmapFactory.decodeFile(oldFilePath, options);
	}

	/**
	 * 缩放到指定的jpg文件
	 */
	public void saveScaledBitmap(Bitmap bitmap, String savefilename, float w, float h) throws FileNotFoundException {
		bitmap = scaleBitmap(bitmap, w, h);
		saveBitmap(bitmap, savefilename);
	}

	/**
	 * 压缩文件到指定jpg文件
	 * 
	 * @throws FileNotFoundException
	 */
	public void saveScaledFile(String oldFilePath, String savefilename, float w, float h, boolean delete)
			throws FileNotFoundException {
		Bitmap bitmap = scaleFile(oldFilePath, w, h);
		saveBitmap(bitmap, savefilename);
		// Deletion runs only after saveBitmap returns; a FileNotFoundException on the target
		// propagates first.
		if (delete) {
			File file = new File(oldFilePath);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * The stream is opened outside the try, so an unopenable path throws FileNotFoundException.
	 * Once it is open, finally closes it even if compress fails.
	 */
	public void saveBitmap(Bitmap bitmap, String savefilename) throws FileNotFoundException {
		FileOutputStream out = new FileOutputStream(savefilename);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
