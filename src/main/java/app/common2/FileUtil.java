/*
 * Static Android helpers for files, images and media: stream copies, unzipping and zipping,
 * deleting files and trees, measuring and formatting byte counts, and two-pass down-sampled bitmap
 * decoding. Most methods catch their own exceptions and signal failure through false, 0, "" or
 * null, or not at all. unzip, copyUriToFile and loadScaledBitmap throw IOException instead, and
 * zipFile rethrows I/O errors as RuntimeException. The two size lookups deliver results through
 * SizeCallback from a worker thread, except that fetchRemoteFileSize answers an empty URL at once
 * on the caller's thread.
 */
package app.common2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileUtil {
	
	/**
	 * The blocking prepare runs on a new thread. The callback gets getDuration in milliseconds, or
	 * 0 if any step throws, on that worker thread. The player is released in finally either way.
	 */
	public static void getMediaDuration(final String videoPath, final SizeCallback callback) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				long duration = 0;
				MediaPlayer mediaPlayer = null;
				try {
					mediaPlayer = new MediaPlayer();
					mediaPlayer.setDataSource(videoPath);
					mediaPlayer.prepare();
					duration = mediaPlayer.getDuration();
					if(callback != null) {
						callback.onSizeReady(duration);
					}
				} catch (Exception e) {
					if(callback != null) {
						callback.onSizeReady(0);
					}
				} finally {
					if (mediaPlayer != null) {
						mediaPlayer.release();
					}
				}
			}
		});
		thread.start();
	}

	/**
	 * 创建 .nomedia 隐藏文件，不让媒体扫描器扫描我们的文件夹
	 */
	public static void createNoMediaFile(Context context) {
		
		try {
			// The marker sits directly in the CachePaths cache directory. Any failure, such as a
			// missing directory, is ignored.
			String nomediaFilename = CachePaths.getCacheDirPath(context) + "/.nomedia";
			File mFile = new File(nomediaFilename);
			// 判断是否存在
			if (!mFile.exists()) {
				mFile.createNewFile();
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * getMediaDuration and fetchRemoteFileSize report a long through this, with 0 meaning failure.
	 */
	public static abstract interface SizeCallback {
		public abstract void onSizeReady(long size);
	}
	
	/**
	 * 判断文件是否是 gif
	 */
	public static boolean isGifFile(File file) {
        boolean flag = false;  
        FileInputStream is = null;
        try {  
            is = new FileInputStream(file);  
            // A GIF header starts with the ASCII bytes "GIF8". read returns -1 past the end, so a
            // file shorter than four bytes fails the test.
            int byte0 = is.read();  
            int byte1 = is.read();  
            int byte2 = is.read();
            int byte3 = is.read();
            
            //Skip to the last byte and read it  
            is.skip(is.available() - 1);  
            int lastByte = is.read();  
            is.close();  
              
            if(byte0 == 'G' && byte1 == 'I' &&byte2 == 'F' && byte3 == '8' && lastByte == ';')  
                flag = true;  
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        } catch (Exception e) {  
            e.printStackTrace();  
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }  
        return flag;  
    }
	
    /**
     * mkdir creates only the last path element, so it returns false if the parent is missing.
     * Errors are logged, not thrown.
     */
    public static void createDirectory(String filename) {
    	
		try {
			
			File mFile = new File(filename);
			if (!mFile.exists()) {
				mFile.mkdir();
			}
		} catch (Exception e) {
			DebugLog.logTag("FileUtil", "新建文件夹操作出错");
			e.printStackTrace();
			DebugLog.logTag("FileUtil", DebugLog.formatThrowable(e));
		}
    }

    /**
     * Line breaks are dropped, so "a\nb" comes back as "ab". On an error the result is whatever
     * was read so far, or "" if the open failed.
     */
    public static String readTextFile(String filePath) {
    	String content = "";
    	
    	try {
            FileInputStream fin = new FileInputStream(filePath);
            BufferedReader br = new BufferedReader(new InputStreamReader(fin));
            String lineTxt = null;
            
            while ((lineTxt = br.readLine()) != null) {
            	content += lineTxt;
            }
            
            br.close();
      	  	fin.close();
    	} catch(Exception e) {
    		
    	}
    	
    	return content;
    }
    
	/**
	 * Each entry path passes checkZipEntryPath first; its ZipException aborts the extraction.
	 * Directory entries only create folders. File entries get their parent folders, then are
	 * copied in 1 KB chunks. The ZipFile is closed in finally.
	 */
	public static void unzip(File file, String dstDirectory)
			throws IOException, FileNotFoundException, ZipException {
		ZipFile zipFile = new ZipFile(file);
		try {
		Enumeration emu = zipFile.entries();

		while (emu.hasMoreElements()) {
			ZipEntry entry = (ZipEntry) emu.nextElement();
			// 会把目录作为一个file读出一次，所以只建立目录就可以，之下的文件还会被迭代到。
			if (entry.isDirectory()) {

				String unZipSubDirectory = dstDirectory + "/" + entry.getName();
				checkZipEntryPath(dstDirectory, entry.getName());

				System.out.println("正在创建解压目录 - " + entry.getName());

				File decompressDirFile = new File(unZipSubDirectory);
				if (!decompressDirFile.exists()) {
					decompressDirFile.mkdirs();
				}
				continue;
			}

			System.out.println("正在创建解压文件 - " + entry.getName());

			String desFilePath = dstDirectory + "/" + entry.getName();
			checkZipEntryPath(dstDirectory, entry.getName());
			// 确保父目录存在
			File parentDir = new File(desFilePath.substring(0, desFilePath.lastIndexOf("/")));
			if (!parentDir.exists()) {
				parentDir.mkdirs();
			}

			// 写入文件
			OutputStream os = new BufferedOutputStream(new FileOutputStream(
					dstDirectory + "/" + entry.getName()));
			try {
				InputStream is = new BufferedInputStream(zipFile.getInputStream(entry));
				int readLen = 0;
				byte[] buf = new byte[1024];
				while ((readLen = is.read(buf)) != -1) {
					os.write(buf, 0, readLen);
				}
			} finally {
				os.close();
			}
		}
		} finally {
			zipFile.close();
		}
	}

	/**
	 * Canonical paths collapse ".." and symbolic links. The entry is accepted only if it is the
	 * destination itself or lies under it. The separator is appended so that, with a base of
	 * /data/out, a target of /data/output/x fails instead of passing a plain startsWith test.
	 */
	private static void checkZipEntryPath(String dstDirectory, String entryName) throws IOException {
		String basePath = new File(dstDirectory + "/").getCanonicalPath();
		String targetPath = new File(dstDirectory + "/" + entryName).getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
			throw new ZipException("Entry is outside of the target directory: " + entryName);
		}
	}
    
	/**
	 * 清理SD卡上的临时文件夹
	 * 
	 * @param pathname
	 *            文件路径
	 * @return true 清理成功，false 清理失败
	 */
	public static boolean cleanTempFolder(String pathname) {
		// 清理临时文件夹
		File filePath = new File(pathname);
		// A missing path logs and returns false. A regular file is deleted alone, and a directory
		// is removed together with its contents.
		if (!filePath.exists()) {
			DebugLog.printDebug("FileUtil", "清理SD卡临时文件夹 -- 文件不存在 .....................! \n current time is: " + new Timestamp(System.currentTimeMillis()).toString());
			return false;	// 文件不存在
		}
		if (filePath.isFile()) {
			return deleteRegularFile(pathname);
		}
		return deleteRecursive(pathname, true);
	}
    
    /**
     * Expects outWidth and outHeight from a bounds-only decode, as decodeScaledFile provides.
     * Returns 1 when the image already fits.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,  
            int reqWidth, int reqHeight) {   
        // 源图片的高度和宽度   
        final int height = options.outHeight;   
        final int width = options.outWidth;   
        int inSampleSize = 1;   
            
        // The smaller rounded ratio wins. For 4000x3000 with a 1000x1000 request, heightRatio is 3
        // and widthRatio is 4, so the result is 3.
        if (height > reqHeight || width > reqWidth) {   
                
        // 计算出实际宽高和目标宽高的比率   
            final int heightRatio = Math.round((float) height / (float) reqHeight);   
            final int widthRatio = Math.round((float) width / (float) reqWidth);   
                    
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高   
            // 一定都会大于等于目标的宽和高。   
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;   
        }   
        return inSampleSize;   
    }
    
    public static void copyFileToDir(File sourceFile, File dstDirectory) {
    	copyFileRenamed(sourceFile, dstDirectory, sourceFile.getName());
    }
    
    /**
     * Makes dstDirectory and any missing parents, then overwrites dstDirectory/newName.
     * Try-with-resources closes both streams. Every exception, including a missing source, is
     * swallowed.
     */
    public static void copyFileRenamed(File sourceFile, File dstDirectory, String newName) {
    	try {
    		if (!dstDirectory.exists()) {
        		dstDirectory.mkdirs();
        	}
    		String dstFullPath = dstDirectory + "/" + newName;
    		File dstFile = new File(dstFullPath);
    		try (InputStream in = new FileInputStream(sourceFile);
    				OutputStream out = new FileOutputStream(dstFile)) {
    			// Transfer bytes from in to out
    			int BUFFER_SIZE = 1024;
    			byte[] buf = new byte[BUFFER_SIZE];
    			int len;
    			while ((len = in.read(buf)) > 0) {
    				out.write(buf, 0, len);
    			}
    		}
    	} catch (Exception e) {
    		
    	}
    }
    
	/**
	 * Returns the absolute path of the written copy, or null on IOException, including when the
	 * target's parent folder does not exist. Both streams are closed in finally.
	 */
	public static String copyAssetToFile(Context context, String sourceFileName,
			String targetFilePath) {
		AssetManager manager = context.getAssets();
		InputStream in = null;
		FileOutputStream out = null;

		try {
			in = manager.open(sourceFileName);

			File outputFile = new File(targetFilePath);
			out = new FileOutputStream(outputFile);

			byte[] buffer = new byte[1024];
			int readBytes = 0;
			while ((readBytes = in.read(buffer)) != -1) {
				out.write(buffer, 0, readBytes);
			}
			
			return outputFile.getAbsolutePath();
		} catch (IOException e) {
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
		
		return null;
	}

	public static void copyUriToFile(Context context, @NonNull Uri inputUri, @Nullable Uri outputUri)
			throws NullPointerException, IOException {
		InputStream in = null;
		OutputStream out = null;

		try {
			if( outputUri == null ) throw new NullPointerException("Output Uri is null - cannot copy image");
			in = context.getContentResolver().openInputStream(inputUri);
			out = new FileOutputStream(new File(outputUri.getPath()));
			if (in == null) throw new NullPointerException("InputStream for given input Uri is null");
			// Transfer bytes from in to out
			int BUFFER_SIZE = 1024;
			byte[] buf = new byte[BUFFER_SIZE];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}
	/**
	 * 新建文件
	 */
	public static void createFile(String filename) {
		// createNewFile needs an existing parent directory. Errors are logged only.
		try {

			File mFile = new File(filename);
			if (!mFile.exists()) {
				mFile.createNewFile();
			}
		} catch (Exception e) {
			DebugLog.logTag("FileUtil", "新建文件操作出错");
			e.printStackTrace();
			DebugLog.logTag("FileUtil", DebugLog.formatThrowable(e));
		}
	}

	/**
	 * Decodes with a power-of-two sample size so the longer side lands near 600 pixels. The
	 * bounds-only pass consumes its stream, so the file is reopened for the real decode.
	 */
	public static Bitmap loadScaledBitmap(String path) 
			throws IOException {
		
		int targetSize = 600;
		File file = new File(path);
		
		int originalWidth, originalHeight;
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;

		FileInputStream fis = new FileInputStream(file);
		Bitmap bp = BitmapFactory.decodeStream(fis, null, bounds);
		fis.close();
		
		originalHeight = bounds.outHeight;
		originalWidth = bounds.outWidth;

		int maxDimension;
		if (originalWidth > originalHeight) {
			maxDimension = originalWidth;
		} else {
			maxDimension = originalHeight;
		}
		
		int sampleSize = 1;
		
		if (originalHeight > targetSize || originalWidth > targetSize) {
			// The exponent is log base 0.5 of targetSize/maxDimension, rounded. For 2400x1800,
			// 0.25 gives exponent 2 and sample size 4, which decodes to 600x450. For a 1000-pixel
			// side, 0.6 gives 0.74, which rounds to 1, so the sample size is 2.
			sampleSize = (int) Math.pow(2, (int) Math.round(Math.log(targetSize
					/ (double) (maxDimension)) / Math.log(0.5)));
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		
		FileInputStream fis2 = new FileInputStream(file);
		bp = BitmapFactory.decodeStream(fis2, null, options);
		
		fis2.close();
		
	    return bp;
	}
	
	/**
	 * 直接删除单个文件，如果是文件夹不能删除
	 * @param filename	filepath + filetitle + fileextension
	 */
	public static void deleteFile(String filename) {
		// File.delete also removes an empty directory. Its boolean result is ignored.
		try {

			File mFile = new File(filename);
			mFile.delete();
		} catch (Exception e) {
			DebugLog.logTag("FileUtil", "删除文件操作出错");
			e.printStackTrace();
			DebugLog.logTag("FileUtil", DebugLog.formatThrowable(e));
		}
	}
    
    /**
     * File.delete does not recurse, so only an empty folder goes. The outcome is logged.
     */
    public static void deleteFolder(String foldername) {
    	try {
			
    		File mFile = new File(foldername);
			DebugLog.logTag("FileUtil", mFile.delete() + "");
		} catch (Exception e) {
			DebugLog.logTag("FileUtil", "删除文件夹操作出错");
		}
    }
    
    /**
     * Deletes direct children only, ignoring the results, so subfolders that still hold files
     * remain. The logs timestamp the start and end.
     */
    public static void clearFolderFiles(File fileDir) {
    	DebugLog.logVerboseTag("deleteAllFileInFolder", "1-" + System.currentTimeMillis()); 
    	if (fileDir != null && fileDir.exists()) {
    		File file[] = fileDir.listFiles();
			for (int i = 0; i < file.length; i++) {
				file[i].delete();
			}
		}
    	DebugLog.logVerboseTag("deleteAllFileInFolder", "2-" + System.currentTimeMillis());
    }
    
    public static void clearFolderFiles(String folderName) {
    	
    	DebugLog.logVerboseTag("deleteAllFileInFolder", "1-" + System.currentTimeMillis());
    	File fileDir = new File(folderName);
    	
		if (fileDir.exists()) {
			File file[] = fileDir.listFiles();
			for (int i = 0; i < file.length; i++) {
				file[i].delete();
			}
		}
		DebugLog.logVerboseTag("deleteAllFileInFolder", "2-" + System.currentTimeMillis());
    }
    
    /**
     * Depth-first removal that stops at the first child which cannot be deleted and returns false.
     * deleteFolder false keeps the emptied directory and returns true. A missing path or a regular
     * file returns false.
     */
    public static boolean deleteRecursive(String pathname, boolean deleteFolder) {
		
		if (!pathname.endsWith(File.separator))
			pathname = pathname + File.separator;
		File filePath = new File(pathname);
		if (!filePath.exists() || !filePath.isDirectory())
			return false;
		boolean flag = true;
		File[] files = filePath.listFiles();
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = deleteRegularFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			} // 删除子目录
			else {
				flag = deleteRecursive(files[i].getAbsolutePath(), true);	// 递归删除子文件夹
				if (!flag)
					break;
			}
		}
		if (!flag) 
			return false;
		// 删除当前目录
		if (deleteFolder && filePath.delete())
			return true;
		else if (!deleteFolder) {
			return true;
		} else {
			return false;
		}
	}
    
    /**
     * True only for an existing regular file that File.delete removes.
     */
    public static boolean deleteRegularFile(String filename) {
    	
		boolean flag = false;
		try {
			File file = new File(filename);
			// 路径为文件且不为空则进行删除
			if (file.isFile() && file.exists()) {
				flag = file.delete();
			}
		} catch (Exception e) {
		}
		return flag;
	}

    /**
     * Every child is visited with isRec true, so files and emptied subfolders below path go. For
     * path itself, false keeps it, which clears the folder's contents. True deletes it if it is a
     * file or ends up empty. An empty path does nothing.
     */
    public static void purgeDirectory(String path, boolean isRec) {
    	if (!TextUtils.isEmpty(path)) {
    		try {
    			File f = new File(path);
        		if (f.isDirectory()) {
        			File[] fileList = f.listFiles();
            		for (File file : fileList) {
            			FileUtil.purgeDirectory(file.getAbsolutePath(), true);
            		}
        		}
        		
        		if (isRec) {
        			if (!f.isDirectory()) {
        				f.delete();
        			} else {
        				File[] fileList = f.listFiles();
            			if (fileList.length == 0) {
            				f.delete();
            			}
        			}
        		}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
	}
    
    /**
     * Children are deleted first, because File.delete cannot remove a directory that still has
     * entries. Errors leave whatever remains.
     */
    public static void deleteTree(File fileOrDirectory) {
    	try {
    		if (fileOrDirectory.isDirectory()) {
    			for (File child : fileOrDirectory.listFiles()) {
    				deleteTree(child);
    			}
    		}
    		
    		fileOrDirectory.delete();
    	} catch (Exception e) {}
    }

		/**
		 * Replaces any archive at zipPath with one entry named with path exactly as passed.
		 * Returns false only when the source is missing. I/O errors become RuntimeException after
		 * the finally block closes the streams.
		 */
		public static boolean zipFile(String path, String zipPath) {
				boolean ret = false;

				File file = new File(path);
				if (!file.exists()) {
						DebugLog.logVerboseTag("fileToZip", ">>>>>> source File path ：" + path + " not exist. <<<<<<");
						return ret;
				}

				FileInputStream fis = null;
				BufferedInputStream bis = null;
				ZipOutputStream zos = null;
				try {
						File zipfile = new File(zipPath);
						if (zipfile.exists()) {
								zipfile.delete();
						}

						zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipfile)));
						byte[] bufs = new byte[1024*10];
						ZipEntry zipEntry = new ZipEntry(path);
						zos.putNextEntry(zipEntry);
						// 读取待压缩的文件并写进压缩包里
						fis = new FileInputStream(file);
						bis = new BufferedInputStream(fis, 1024*10);
						int read = 0;
						while((read=bis.read(bufs, 0, 1024*10)) != -1) {
								zos.write(bufs,0,read);
						}

						ret = true;
				} catch (FileNotFoundException e) {
						e.printStackTrace();
						throw new RuntimeException(e);
				} catch (IOException e) {
						e.printStackTrace();
						throw new RuntimeException(e);
				} finally {
						// 关闭流
						try {
								if(fis != null) {
										fis.close();
								}
								if(bis != null) {
										bis.close();
								}
						} catch (IOException e) {
								e.printStackTrace();
								throw new RuntimeException(e);
						}

						if(zos != null) {
								try {
										zos.close();
								} catch (IOException e) {
										e.printStackTrace();
										throw new RuntimeException(e);
								}
						}
				}
				return ret;
		}

	/**
	 * Matches ".mp4" in any letter case, in listFiles order, which is not guaranteed. Returns ""
	 * if there is no match or the folder cannot be listed.
	 */
	public static String findFirstMp4(String path) {
		try {
			File folder = new File(path);
			File[] files = folder.listFiles();
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				if (file != null) {
					String name = file.getPath();
					if (!TextUtils.isEmpty(name) && name.toLowerCase().endsWith(".mp4")) {
						return name;
					}
				}
			}
		} catch (Exception e) {}
		return "";
	}
	
	/**
	 * Free bytes on the data partition. Both factors are held as long before multiplying, so the
	 * product does not overflow int.
	 */
	public static long getAvailableStorageBytes() {
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());  
        long blockSize = statFs.getBlockSize();  
        long availableBlocks = statFs.getAvailableBlocks();  
        long availableSpare = availableBlocks * blockSize;
        return availableSpare;
	}
	
	/**
	 * The first pass fills only the dimensions, and calculateInSampleSize turns them into a
	 * factor. The second pass decodes pixels at that factor and returns null if the file cannot be
	 * decoded.
	 */
	public static Bitmap decodeScaledFile(String pathName, int reqWidth, int reqHeight) {
	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(pathName, options);

	    // Calculate inSampleSize
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

	    // Decode bitmap with inSampleSize set
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeFile(pathName, options);
	}
		
    /**
     * Only children are summed, recursively, so a regular file passed in yields 0. An error
     * partway keeps the total reached so far at that level.
     */
    public static long getFolderSize(File file){   
        long size = 0;
        if (!file.exists()) {
			return 0;
		}
        try {   
            File[] fileList = file.listFiles();   
            for (int i = 0; i < fileList.length; i++)   
            {   
                if (fileList[i].isDirectory())   
                {   
                    size = size + getFolderSize(fileList[i]);   	
                }   
                else   
                {   
                    size = size + fileList[i].length();   
                }   
            }       
        } catch (Exception e) {   
            
        }   
        
        return size;   
    }
    
    /**
     * Sends a GET through OkHttp on the shared pool and reports the body's content length. OkHttp
     * gives -1 when that length is unknown. A non-http URL or an IOException reports 0 from the
     * worker.
     */
    public static void fetchRemoteFileSize(final String url, final SizeCallback callback) {
    	
    	if (TextUtils.isEmpty(url)) {
    		
    		if (callback != null) {
				
				callback.onSizeReady(0);
			}
    		return;
    	}
    	
    	ThreadPoolManager.getInstance().execute(new Thread() {
    		
    		@Override
    		public void run() {
    			
    		    try {
    		    	
    		    	if (!url.startsWith("http")) {
    					if(callback != null) {
    						callback.onSizeReady(0);
    					}
    					return;
    				}
    		    	
    		    	Request request = new Request.Builder().url(url).build();  
    	    		Response response = new OkHttpClient().newCall(request).execute();
    	    		
    	    		long contentLength = response.body().contentLength();
    	    		response.close();
    	    		if(callback != null) {
    					callback.onSizeReady(contentLength);
    				}
    		    } catch (IOException e) {
    		    	
    		    	if(callback != null) {
    					callback.onSizeReady(0);
    				}
    		    }
    		}
    	});
    }
    
    /**
     * For a freshly opened local file, available equals its length. Returns 0 if the file is
     * missing or on error.
     */
    public static long getFileSize(String filePath) {
    	
    	long size = 0;
    	try {
    		File file = new File(filePath);
    		
    		if (!file.exists()) {
    			return 0;
    		}
    		
			FileInputStream fis = new FileInputStream(file);
			try {
				size = fis.available();
			} finally {
				fis.close();
			}
		} catch (Exception e) {
		}
		
    	return size;
    }
    
    /**
     * The unit comes from the base-1024 logarithm. For 1536, log10(1536)/log10(1024) is about
     * 1.06, so the unit is KB and the output is "1.5 KB". Sizes of 0 or less give "0".
     */
    public static String formatFileSize(long size) {
    	if (size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    
    /**
     * outPath is a directory. The source keeps its own name there.
     */
    public static void copyFile(String templestPath, String outPath) {
		
		try {
			
			copyFileToDir(new File(templestPath), new File(outPath));
		} catch(Exception e) {
			
		}
		
	}
    
    /**
     * Root of primary shared storage, or "" if the lookup throws.
     */
    public static String getExternalStoragePath() {
    	try {
    		return Environment.getExternalStorageDirectory().getPath();
    	} catch (Exception e) {
    		return "";
    	}
    }
}
