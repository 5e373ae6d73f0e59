/*
 * Retrofit converter factory that turns Date and ImmutableDate parameters into strings of whole
 * Unix seconds. For any other type it returns null, so Retrofit asks the next factory.
 * DateConverter is stateless and shared through INSTANCE, and InsertSignInterceptor also uses it
 * to format its time value.
 */
package com.fentevik.motorcycle.data.api;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Date;

import app.util2.ImmutableDate;

public class DateConverterFactory extends Converter.Factory {

    public static DateConverterFactory create() {
        return new DateConverterFactory();
    }

    private DateConverterFactory() {
    }
    
    @Override public Converter<?, String> stringConverter(Type type, Annotation[] annotations,
                                                          Retrofit retrofit) {
        // Exact class comparison, so subclasses of Date other than ImmutableDate are not matched.
        if (type == Date.class || type == ImmutableDate.class) {
            return DateConverter.INSTANCE;
        }
        return null;
    }
    
    public static class DateConverter implements Converter<Date, String> {

        public static final DateConverter INSTANCE = new DateConverter();

        public Date parseDate(String content) {
            // Inverse of convert: seconds times 1000 gives milliseconds, so "1500" becomes
            // 1,500,000 ms. A non-numeric string throws NumberFormatException.
            return new ImmutableDate(Long.parseLong(content) * 1000L);
        }

        @Override public String convert(Date value) {
            // Integer division drops the milliseconds, so 1,500,999 ms becomes "1500".
            return Long.toString(value.getTime() / 1000L);
        }
    }

}
