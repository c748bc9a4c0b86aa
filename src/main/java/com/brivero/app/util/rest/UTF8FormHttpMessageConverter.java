/*
 * Writes forms for RestTemplate. Maps that are not multipart go to the base class. Multipart maps
 * are written here by hand: a boundary in the Content-Type, then each part's UTF-8 headers and its
 * converted body, then a closing delimiter. writePart selects a converter from partConverters and
 * writes through a PartOutputMessage, which emits the part headers on the first getBody call.
 */
package com.brivero.app.util.rest;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.http.converter.ResourceHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.MultiValueMap;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * FormHttpMessageConverter whose multipart output has its part names, file names and text in
 * UTF-8 (the base class writes part headers in ASCII and text in ISO-8859-1).
 */
public class UTF8FormHttpMessageConverter extends FormHttpMessageConverter {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The order is significant: writePart uses the first converter that can write a part, so byte
     * arrays are tried before strings and strings before resources.
     */
    private final List<HttpMessageConverter<?>> partConverters = new ArrayList<HttpMessageConverter<?>>();

    public UTF8FormHttpMessageConverter() {
        StringHttpMessageConverter stringConverter = new StringHttpMessageConverter(UTF_8);
        // This keeps the string converter from adding an Accept-Charset header to each text part.
        stringConverter.setWriteAcceptCharset(false);
        partConverters.add(new ByteArrayHttpMessageConverter());
        partConverters.add(stringConverter);
        partConverters.add(new ResourceHttpMessageConverter());
        // setCharset covers the base class's own writing, which is used for maps that are not
        // multipart.
        setCharset(UTF_8);
        setPartConverters(partConverters);
    }

    @Override
    public void write(MultiValueMap<String, ?> map, MediaType contentType, HttpOutputMessage outputMessage)
            throws IOException, HttpMessageNotWritableException {
        // Maps that are not multipart, such as all-string url-encoded forms, are written by the
        // base class unchanged.
        if (!isMultipart(map, contentType)) {
            super.write(map, contentType, outputMessage);
            return;
        }
        // The same boundary goes into the Content-Type parameter and every delimiter line, so the
        // two must come from this one value.
        String boundary = new String(generateMultipartBoundary(), "US-ASCII");
        Map<String, String> parameters = Collections.singletonMap("boundary", boundary);
        outputMessage.getHeaders().setContentType(new MediaType(MediaType.MULTIPART_FORM_DATA, parameters));
        OutputStream os = outputMessage.getBody();
        for (Map.Entry<String, ? extends List<?>> entry : map.entrySet()) {
            // Each value becomes its own part, so a key holding two values produces two parts with
            // the same name.
            for (Object part : entry.getValue()) {
                os.write(("--" + boundary + "\r\n").getBytes(UTF_8));
                writePart(entry.getKey(), part, os);
                // The CRLF ends the part body before the next delimiter or the closing one.
                os.write("\r\n".getBytes(UTF_8));
            }
        }
        // The closing delimiter carries a trailing "--"; the stream itself is left open for the
        // caller.
        os.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
    }

    /**
     * An explicit content type decides the case by itself. Without one, any non-null value that is
     * not a String forces multipart. For example, {name:["a"], file:[resource]} is multipart,
     * while {name:["a"]} is not.
     */
    private boolean isMultipart(MultiValueMap<String, ?> map, MediaType contentType) {
        if (contentType != null) {
            return MediaType.MULTIPART_FORM_DATA.includes(contentType);
        }
        for (List<?> values : map.values()) {
            for (Object value : values) {
                if (value != null && !(value instanceof String)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void writePart(String name, Object part, OutputStream os) throws IOException {
        // Raw values are wrapped so that the body and any per-part headers can be read the same
        // way.
        HttpEntity<?> entity = part instanceof HttpEntity ? (HttpEntity<?>) part : new HttpEntity<Object>(part);
        Object body = entity.getBody();
        MediaType partType = entity.getHeaders().getContentType();
        for (HttpMessageConverter converter : partConverters) {
            if (converter.canWrite(body.getClass(), partType)) {
                PartOutputMessage partMessage = new PartOutputMessage(os);
                // The filename comes from the base class's getFilename, which yields a name for
                // resources.
                partMessage.getHeaders().setContentDispositionFormData(name, getFilename(body));
                // The entity's own headers are added afterwards, so a header with the same name
                // replaces the computed one.
                partMessage.getHeaders().putAll(entity.getHeaders());
                converter.write(body, partType, partMessage);
                // This call makes sure the headers go out even if the converter never asked for
                // the body; headersWritten stops them from being written twice.
                partMessage.getBody();
                return;
            }
        }
        // Reached only when no part converter accepts the body class with the part's content type.
        throw new HttpMessageNotWritableException("Could not write request: no suitable HttpMessageConverter found for request type ["
                + body.getClass().getName() + "]");
    }

    /** Writes its headers in UTF-8 before the body; the part converters cannot close the stream. */
    private static class PartOutputMessage implements HttpOutputMessage {
        /**
         * Collected until the first getBody call; headers added after that are never written.
         */
        private final HttpHeaders headers = new HttpHeaders();
        private final OutputStream os;
        private boolean headersWritten;

        PartOutputMessage(OutputStream os) {
            // Bulk writes pass straight through, avoiding FilterOutputStream's byte-by-byte
            // default. close only flushes, so a converter that closes its part body leaves the
            // request stream open for the following parts.
            this.os = new FilterOutputStream(os) {
                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    out.write(b, off, len);
                }

                @Override
                public void close() throws IOException {
                    flush();
                }
            };
        }

        @Override
        public HttpHeaders getHeaders() {
            return headers;
        }

        @Override
        public OutputStream getBody() throws IOException {
            // The first call writes one "Name: value" line per header value, then a blank line;
            // later calls only return the stream.
            if (!headersWritten) {
                for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                    for (String value : header.getValue()) {
                        os.write((header.getKey() + ": " + value + "\r\n").getBytes(UTF_8));
                    }
                }
                os.write("\r\n".getBytes(UTF_8));
                headersWritten = true;
            }
            return os;
        }
    }
}
