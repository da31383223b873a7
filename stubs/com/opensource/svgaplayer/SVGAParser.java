// Stands in for SVGAPlayer (com.opensource.svgaplayer) SVGAParser: replacement.
package com.opensource.svgaplayer;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads an SVGA file (a zlib-packed MovieEntity protobuf, or a zip holding movie.binary or
 * movie.spec) far enough to know its view box, frame rate and frame count, off the main thread,
 * and answers on the main thread: onComplete with the movie, or onError when the data is not SVGA.
 */
public class SVGAParser {
    public static final Companion Companion = new Companion();

    private static final SVGAParser SHARED = new SVGAParser();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                try (InputStream in = url.openStream()) {
                    entity = parse(readAll(in));
                } catch (Exception e) {
                    entity = null;
                }
                answer(entity, callback);
            }
        });
    }

    /**
     * cacheKey is ignored in this stub, so nothing is cached between calls, unlike SVGAPlayer's
     * parser, which uses the key to cache the decoded movie.
     */
    public void decodeFromInputStream(final InputStream inputStream, String cacheKey, final ParseCompletion callback,
                                      final boolean closeInputStream) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity;
                try {
                    entity = parse(readAll(inputStream));
                } catch (Exception e) {
                    entity = null;
                } finally {
                    if (closeInputStream) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                answer(entity, callback);
            }
        });
    }

    private void answer(final SVGAVideoEntity entity, final ParseCompletion callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (entity != null) {
                    callback.onComplete(entity);
                } else {
                    callback.onError();
                }
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The movie, or null when the bytes are no SVGA movie. */
    static SVGAVideoEntity parse(byte[] data) throws Exception {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            byte[] binary = null;
            byte[] spec = null;
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    if (entry.getName().endsWith("movie.binary")) {
                        binary = readAll(zip);
                    } else if (entry.getName().endsWith("movie.spec")) {
                        spec = readAll(zip);
                    }
                }
            }
            if (binary != null) {
                return parseMovieEntity(binary);
            }
            return spec != null ? parseSpec(new String(spec, StandardCharsets.UTF_8)) : null;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                break;
            }
            out.write(buffer, 0, n);
        }
        boolean finished = inflater.finished();
        inflater.end();
        return finished ? parseMovieEntity(out.toByteArray()) : null;
    }

    /** movie.spec: {"movie": {"viewBox": {"width", "height"}, "fps", "frames"}, ...}. */
    private static SVGAVideoEntity parseSpec(String json) throws Exception {
        JSONObject movie = new JSONObject(json).getJSONObject("movie");
        JSONObject viewBox = movie.optJSONObject("viewBox");
        double width = viewBox != null ? viewBox.optDouble("width", 0) : 0;
        double height = viewBox != null ? viewBox.optDouble("height", 0) : 0;
        return movie(width, height, movie.optInt("fps", 20), movie.optInt("frames", 0));
    }

    /** MovieEntity: field 2 is MovieParams {1 viewBoxWidth float, 2 viewBoxHeight float, 3 fps, 4 frames}. */
    private static SVGAVideoEntity parseMovieEntity(byte[] bytes) {
        ProtoReader movie = new ProtoReader(bytes, 0, bytes.length);
        byte[] params = null;
        int paramsStart = 0;
        int paramsEnd = 0;
        while (movie.hasMore()) {
            int key = (int) movie.varint();
            int field = key >>> 3;
            int wire = key & 7;
            if (field == 2 && wire == 2) {
                int len = (int) movie.varint();
                params = bytes;
                paramsStart = movie.pos;
                paramsEnd = movie.pos + len;
                movie.pos = paramsEnd;
            } else if (!movie.skip(wire)) {
                return null;
            }
        }
        if (params == null) {
            return null;
        }
        ProtoReader reader = new ProtoReader(params, paramsStart, paramsEnd);
        float width = 0;
        float height = 0;
        int fps = 20;
        int frames = 0;
        while (reader.hasMore()) {
            int key = (int) reader.varint();
            int field = key >>> 3;
            int wire = key & 7;
            if (wire == 5 && (field == 1 || field == 2)) {
                float value = reader.fixed32Float();
                if (field == 1) {
                    width = value;
                } else {
                    height = value;
                }
            } else if (wire == 0 && (field == 3 || field == 4)) {
                int value = (int) reader.varint();
                if (field == 3) {
                    fps = value;
                } else {
                    frames = value;
                }
            } else if (!reader.skip(wire)) {
                return null;
            }
        }
        return movie(width, height, fps, frames);
    }

    private static SVGAVideoEntity movie(double width, double height, int fps, int frames) {
        if (fps <= 0 || frames <= 0) {
            return null;
        }
        return new SVGAVideoEntity(width, height, fps, frames);
    }

    /** Reads protobuf wire data. */
    private static final class ProtoReader {
        final byte[] buf;
        int pos;
        final int end;

        ProtoReader(byte[] buf, int pos, int end) {
            this.buf = buf;
            this.pos = pos;
            this.end = Math.min(end, buf.length);
        }

        boolean hasMore() {
            return pos < end;
        }

        long varint() {
            long result = 0;
            int shift = 0;
            while (pos < end && shift < 64) {
                byte b = buf[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
                shift += 7;
            }
            throw new IllegalStateException("bad varint");
        }

        float fixed32Float() {
            if (pos + 4 > end) {
                throw new IllegalStateException("truncated");
            }
            float value = ByteBuffer.wrap(buf, pos, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat();
            pos += 4;
            return value;
        }

        boolean skip(int wire) {
            switch (wire) {
                case 0:
                    varint();
                    return true;
                case 1:
                    pos += 8;
                    return pos <= end;
                case 2:
                    int length = (int) varint();
                    pos += length;
                    return pos <= end;
                case 5:
                    pos += 4;
                    return pos <= end;
                default:
                    return false;
            }
        }
    }
}
