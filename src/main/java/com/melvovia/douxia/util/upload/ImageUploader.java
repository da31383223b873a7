/*
 * All the work runs inside one Flowable.fromCallable, so the blocking calls happen in sequence on
 * whichever thread subscribes. Those calls are the credential request, each PUT and each check,
 * and callers add a scheduler such as applySchedulers. The credentials are requested once per
 * batch, just before the first image that needs uploading, and reused for every later PUT. For
 * each file a result is made first; a QR decode can then stop the file, put() signs and sends it,
 * and checkImage() sets the final isCheck. An error on one image stays in that image's result, and
 * only a failed credential request fails the whole Flowable and loses the list.
 */
package com.melvovia.douxia.util.upload;

import android.text.TextUtils;
import android.util.Base64;

import com.google.zxing.Result;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.module.bean.CheckResultBean;
import com.melvovia.douxia.module.bean.CheckUrlBean;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.bean.OssTokenBean;
import com.melvovia.douxia.module.bean.OssUploadBean;
import com.melvovia.douxia.module.db.IMImageInfoBean;
import com.melvovia.douxia.module.http.ApiService;
import com.melvovia.douxia.module.http.exception.ServerException;
import com.melvovia.douxia.util.LogUtils2;
import com.melvovia.douxia.util.Md5Utils;
import com.melvovia.douxia.util.QrCodeUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads images through the app's API: it asks the server for upload credentials
 * ({@code upload/sts/oss}), puts each file to the OSS address the answer names (signed with those
 * credentials), then has the server check the uploaded image ({@code contentSecurity/image/...}).
 * <p>
 * Each image gives an {@link IMImageInfoBean}: imageUrl is the uploaded address, imageMd5 the
 * file's MD5, qrCode the text of a QR code found in the image (such an image is not uploaded),
 * isCheck 1 when the check passed (or was not asked for), 0 when the server refused the image and
 * -100 when the upload or the check could not be done. Work runs on the subscribing thread.
 */
public class ImageUploader {

    private static final String TAG = "ImageUploader";
    private static final int CHECK_PASSED = 1;
    private static final int CHECK_REFUSED = 0;
    private static final int CHECK_FAILED = -100;

    /**
     * Every file is sent and signed as image/jpeg, whatever its real format.
     */
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    /**
     * Uploads one local image of the upload type (see OssUploadBean's TYPE_ values).
     */
    public Flowable<List<IMImageInfoBean>> upload(String filePath, int uploadType, boolean check) {
        // Wraps the single path in a one-item list, so the result list holds exactly one entry.
        ArrayList<OssUploadBean> beans = new ArrayList<>();
        beans.add(new OssUploadBean(filePath, uploadType));
        return uploadImages(beans, check);
    }

    public Flowable<List<IMImageInfoBean>> upload(List<OssUploadBean> beans, boolean check) {
        return uploadImages(beans, check);
    }

    /**
     * Uploads the images one after another; the list holds one result per image, in order. Fails
     * only when the credentials cannot be had.
     */
    public Flowable<List<IMImageInfoBean>> uploadImages(final List<OssUploadBean> beans, final boolean check) {
        return Flowable.fromCallable(new Callable<List<IMImageInfoBean>>() {
            @Override
            public List<IMImageInfoBean> call() {
                List<IMImageInfoBean> results = new ArrayList<>();
                // Null or empty input gives an empty list without touching the API.
                if (beans == null || beans.isEmpty()) {
                    return results;
                }
                ApiService api = MsApplication.getAppComponent().getHttpHelper();
                // Stays null while every image so far had a QR code, so a batch made only of such
                // images never asks for credentials.
                OssTokenBean token = null;
                Set<String> names = new HashSet<>();
                for (OssUploadBean bean : beans) {
                    // Beans made in one loop can share the millisecond their name is made of: a
                    // repeated name is made again, at a later millisecond, so each file keeps its own.
                    while (bean.ossFileName != null && !names.add(bean.ossFileName)) {
                        bean.ossFileName = bean.getOssFileName();
                    }
                    // The result is added before any step that can skip the image, so the list
                    // keeps one entry per input bean, in input order.
                    IMImageInfoBean info = newInfo(bean);
                    results.add(info);
                    Result qr = QrCodeUtils.decode(bean.uploadFilePath);
                    if (qr != null && !TextUtils.isEmpty(qr.getText())) {
                        info.qrCode = qr.getText();
                        // An image with a QR code is marked refused and kept local; imageUrl stays
                        // unset.
                        info.isCheck = CHECK_REFUSED;
                        continue;
                    }
                    if (token == null) {
                        // A ServerException thrown here is not caught inside the loop, so it ends
                        // the whole Flowable with an error.
                        token = requestToken(api);
                    }
                    try {
                        info.imageUrl = put(token, bean);
                        // Written back so that the caller's bean also carries the uploaded
                        // address.
                        bean.ossAbsPath = info.imageUrl;
                    } catch (IOException | RuntimeException e) {
                        LogUtils2.error(TAG, "upload " + bean.uploadFilePath + " failed: " + e);
                        info.isCheck = CHECK_FAILED;
                        info.errorMsg = e.getMessage();
                        continue;
                    }
                    if (check) {
                        checkImage(api, bean.getUploadType(), info);
                    } else {
                        // Without a check, the upload alone counts as passed.
                        info.isCheck = CHECK_PASSED;
                    }
                }
                return results;
            }
        });
    }

    private static IMImageInfoBean newInfo(OssUploadBean bean) {
        IMImageInfoBean info = new IMImageInfoBean();
        info.imageLocalPath = bean.uploadFilePath;
        info.upLoadType = bean.getUploadType();
        // A null path becomes an empty path, so the File constructor does not throw.
        info.imageMd5 = Md5Utils.md5(new File(bean.uploadFilePath == null ? "" : bean.uploadFilePath));
        // Starts as failed; each later step overwrites it with the outcome it reached.
        info.isCheck = CHECK_FAILED;
        return info;
    }

    private static OssTokenBean requestToken(ApiService api) {
        // blockingFirst waits on the current thread. A transport error surfaces here as a runtime
        // exception and also fails the batch.
        HttpResponse<OssTokenBean> response = api.getOssAppSecret().blockingFirst();
        if (response.getCode() != HttpResponse.CODE_SUCCESS) {
            throw new ServerException(response.getCode(), response.getMessage());
        }
        OssTokenBean token = response.getData();
        // An answer without data or without the URL prefix is refused, because put() builds every
        // address from httpUrlPre.
        if (token == null || TextUtils.isEmpty(token.httpUrlPre)) {
            throw new ServerException(-1, "上传凭证无效");
        }
        return token;
    }

    /**
     * Puts the file to httpUrlPre + bucketSubName/ossFileName and returns that address.
     */
    private static String put(OssTokenBean token, OssUploadBean bean) throws IOException {
        File file = new File(bean.uploadFilePath == null ? "" : bean.uploadFilePath);
        if (!file.isFile()) {
            throw new IOException("no file " + file);
        }
        // The object key; for example, bucketSubName "im" and file "a.jpg" give "im/a.jpg". The
        // same key is used in the URL and in the signed resource.
        String objectKey = bean.bucketSubName + "/" + bean.ossFileName;
        String prefix = token.httpUrlPre.endsWith("/") ? token.httpUrlPre : token.httpUrlPre + "/";
        String url = prefix + objectKey;
        String contentType = JPEG.toString();
        String date = httpDate();
        // The lines signed must match what the request sends: the verb, an empty line, the JPEG
        // content type of the body, the same Date header, the security token header when it is
        // sent, and then /bucket/key. A mismatch in any part makes the signature wrong.
        StringBuilder toSign = new StringBuilder("PUT\n\n").append(contentType).append('\n').append(date).append('\n');
        if (!TextUtils.isEmpty(token.securityToken)) {
            toSign.append("x-oss-security-token:").append(token.securityToken).append('\n');
        }
        toSign.append('/').append(token.bucket == null ? "" : token.bucket).append('/').append(objectKey);
        Request.Builder request = new Request.Builder()
                .url(url)
                .put(RequestBody.create(JPEG, file))
                .header("Date", date)
                .header("Authorization", "OSS " + token.accessKeyId + ":" + sign(token.accessKeySecret, toSign.toString()));
        // Sent under the same condition under which it was signed, so the header and the signature
        // stay in step.
        if (!TextUtils.isEmpty(token.securityToken)) {
            request.header("x-oss-security-token", token.securityToken);
        }
        OkHttpClient client = MsApplication.getInstance().getHttpClient();
        // Falls back to a plain client when the application has none.
        if (client == null) {
            client = new OkHttpClient();
        }
        // try-with-resources closes the response. Any status that is not a success becomes an
        // IOException, which the loop catches for this image only.
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("upload answered " + response.code());
            }
        }
        return url;
    }

    private static String httpDate() {
        // Formats an HTTP date in GMT. Locale.US keeps the day and month names in English whatever
        // the device language.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /**
     * Computes an HMAC-SHA1 of the string to sign and encodes it in Base64 without line breaks, so
     * it fits one header value.
     */
    private static String sign(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec((secret == null ? "" : secret).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Wrapped as a runtime exception, which the upload loop records as a failed image.
            throw new IllegalStateException("cannot sign upload", e);
        }
    }

    /**
     * Has the server check the uploaded image with the check of its upload type.
     */
    private static void checkImage(ApiService api, int uploadType, IMImageInfoBean info) {
        CheckUrlBean body = new CheckUrlBean(info.imageUrl, info.imageMd5);
        Flowable<HttpResponse<CheckResultBean>> call;
        // The upload type picks the check endpoint; any type not listed here uses
        // getValuableCheckUrlMomentResult.
        switch (uploadType) {
            case OssUploadBean.TYPE_USER_HEADER:
                call = api.getCheckHeadPhotoResult(body);
                break;
            case OssUploadBean.TYPE_USER_ALBUM:
                call = api.getCheckUrlPhotoResult(body);
                break;
            case OssUploadBean.TYPE_USER_DYNAMIC:
                call = api.getCheckUrlMomentResult(body);
                break;
            case OssUploadBean.TYPE_IM_PHOTO:
                call = api.getCheckUrlImResult(body);
                break;
            default:
                call = api.getValuableCheckUrlMomentResult(body);
                break;
        }
        try {
            HttpResponse<CheckResultBean> response = call.blockingFirst();
            // checkTime is set only when the server answered, whether it passed the image or
            // refused it.
            info.checkTime = System.currentTimeMillis();
            // CODE_SUCCESS passes the image. Any other code is a refusal carrying the server's
            // message, not a failed check.
            if (response.getCode() == HttpResponse.CODE_SUCCESS) {
                info.isCheck = CHECK_PASSED;
            } else {
                info.isCheck = CHECK_REFUSED;
                info.errorMsg = response.getMessage();
            }
        } catch (RuntimeException e) {
            // A call that throws is recorded as CHECK_FAILED, unlike a refusal, so the two
            // outcomes stay distinguishable.
            LogUtils2.error(TAG, "check " + info.imageUrl + " failed: " + e);
            info.isCheck = CHECK_FAILED;
            info.errorMsg = e.getMessage();
        }
    }
}
