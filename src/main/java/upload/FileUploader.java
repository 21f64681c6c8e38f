/*
 * Uploads a local file's raw bytes to a presigned URL with HTTP PUT and wraps the outcome in a
 * Resource. upload calls putFileWithRetry, which throws once it gives up. Any exception becomes an
 * error Resource with code 500 and the exception's message. Success returns a Resource holding a
 * new NoneModel and the original param.
 */
package upload;

import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.UploadFileToCosParam;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import api.Resource;

public class FileUploader {
    public FileUploader() {
    }

    public Resource<NoneModel> upload(final UploadFileToCosParam param) {
        try {
            putFileWithRetry(param.getUploadUrl(), param.getFilePath());
            return Resource.successWithParam(null, "", 0, new NoneModel(), param);
        } catch (Exception e) {
            return Resource.errorFromApi(null, 500, e.getMessage(), param);
        }
    }

    // Uploads the file with HTTP PUT; exceptions and 5xx responses are retried, up to 3 attempts in total.
    public final void putFileWithRetry(String presignedUrl, String filePath) {
        boolean uploadSuccessful = false;
        int retryCount = 0;
        // This default survives when attempts run out; it is replaced only for a response that is
        // neither 200 nor 5xx.
        String failureMessage = "Failed to upload file after 3 attempts";
        // retryCount counts failed attempts. Example: 503, then an exception, then 502 give three
        // increments, and the default message is thrown.
        while (!uploadSuccessful && retryCount < 3) {
            HttpURLConnection connection = null;
            FileInputStream fileInputStream = null;
            DataOutputStream outputStream = null;
            try {
                // The file is reopened on every attempt, so each retry sends it from the first
                // byte.
                fileInputStream = new FileInputStream(filePath);
                URL url = new URL(presignedUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod("PUT");
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                outputStream = new DataOutputStream(connection.getOutputStream());
                byte[] buffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                outputStream.flush();
                // Only 200 counts as success; a 201 or 204 falls to the last branch and fails
                // without retry.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    uploadSuccessful = true;
                } else if (connection.getResponseCode() >= 500) {
                    retryCount++;
                } else {
                    failureMessage = "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                    // Leaving the loop here still runs the finally block, so streams and the
                    // connection are closed.
                    break;
                }
            } catch (Exception e) {
                retryCount++;
            } finally {
                // Close errors are ignored so they cannot replace the upload's outcome.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception e) {
                }
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (Exception e) {
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        if (!uploadSuccessful) {
            throw new RuntimeException(failureMessage);
        }
    }
}
