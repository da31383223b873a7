/*
 * Unwraps the server's {code, message, data} envelope for Retrofit calls whose declared result is
 * a plain bean, list or value. responseBodyConverter either returns null, so Retrofit asks the
 * next factory, or wraps two converters taken from that next factory. One parses the whole body as
 * HttpResponse of the declared type; the other only turns a literal {} into an empty instance.
 */
package com.melvovia.douxia.module.http;

import com.google.gson.reflect.TypeToken;
import com.melvovia.douxia.module.bean.HttpResponse;
import com.melvovia.douxia.module.http.exception.ServerException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads answers for calls declared with a plain bean type: the body is the envelope
 * {"code","message","data"}; code 0 gives the data, any other code a ServerException that the
 * subscriber's error path receives. Calls declared with HttpResponse, a bean that carries the
 * envelope's own "code" field, ResponseBody or Void are left to the next converter (Gson).
 * Put it before GsonConverterFactory.
 */
public final class EnvelopeConverterFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static EnvelopeConverterFactory create() {
        return new EnvelopeConverterFactory();
    }

    private EnvelopeConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(type);
        // Returning null hands the whole body to the next converter unchanged, so a bean with a
        // field named code anywhere in its class chain is read as the envelope itself.
        if (HttpResponse.class.isAssignableFrom(raw) || raw == ResponseBody.class || raw == Void.class
                || raw == Object.class || hasField(raw, "code")) {
            return null;
        }
        // For a declared User this builds HttpResponse<User>, so the next converter fills data
        // with a User.
        Type envelopeType = TypeToken.getParameterized(HttpResponse.class, type).getType();
        final Converter<ResponseBody, HttpResponse<Object>> envelope =
                retrofit.nextResponseBodyConverter(this, envelopeType, annotations);
        final Converter<ResponseBody, Object> plain = retrofit.nextResponseBodyConverter(this, type, annotations);
        // isObject is false for arrays, Iterables, primitives and java.* classes such as String,
        // Integer or Map, so only app beans get the empty-bean fallback; a List<User> with null
        // data fails with no data instead.
        final boolean isObject = !raw.isArray() && !Iterable.class.isAssignableFrom(raw) && !raw.isPrimitive()
                && !raw.getName().startsWith("java.");
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // This consumes the body stream, which is why the fallback below parses a new body
                // holding just {}.
                HttpResponse<Object> response = envelope.convert(value);
                if (response == null) {
                    throw new ServerException(-1, "empty answer");
                }
                if (response.getCode() != HttpResponse.CODE_SUCCESS) {
                    // The envelope's data travels with the exception so the error path can still
                    // read it.
                    throw new ServerException(response.getCode(), response.getMessage(), response.getData());
                }
                if (response.getData() == null) {
                    // Rx streams carry no null: an empty data becomes an empty bean.
                    if (isObject) {
                        return plain.convert(ResponseBody.create(JSON, "{}"));
                    }
                    throw new ServerException(response.getCode(), "no data");
                }
                return response.getData();
            }
        };
    }

    /**
     * Walks the class and its superclasses up to Object, checking declared fields of any
     * visibility by exact name.
     */
    private static boolean hasField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
