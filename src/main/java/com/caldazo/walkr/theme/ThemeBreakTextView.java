/*
 * Text view that, once after its first layout, rewrites its text with explicit line breaks
 * measured against the content width and hyphenates between two letters. A global layout listener
 * does the work and removes itself before calling setText, so the rewrite runs only once, and
 * existing spans are copied onto the new string.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

public class ThemeBreakTextView extends ThemeTextView {

    public static final int DEFAULT_VALUE = 0;

    public ThemeBreakTextView(Context context) {
        this(context, null);
    }

    public ThemeBreakTextView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_VALUE);
    }

    public ThemeBreakTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getViewTreeObserver().addOnGlobalLayoutListener(new LineBreakListener());
    }

    private class LineBreakListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // Removed first because setText below triggers another layout, which would otherwise
            // run the breaking again on text that is already broken.
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            ThemeBreakTextView targetTextView = ThemeBreakTextView.this;

            CharSequence text = targetTextView.getText();
            String textString = text.toString();
            Paint textPaint = targetTextView.getPaint();
            float viewWidth = targetTextView.getWidth() -
                    targetTextView.getPaddingLeft() - targetTextView.getPaddingRight();

            // Carriage returns are dropped and each paragraph is broken on its own. Every
            // paragraph gets a newline after it, and the last one is removed unless the text ended
            // with a newline.
            String[] textStringParas = textString.replaceAll("\r", "").split("\n");
            StringBuilder sb = new StringBuilder();

            for (String para : textStringParas) {
                if (textPaint.measureText(para) <= viewWidth) {
                    sb.append(para);
                } else {
                    float temp = 0;
                    int lineStart = 0;
                    for (int i = 0; i != para.length(); ++i) {
                        char ch = para.charAt(i);
                        float charWidth = textPaint.measureText(String.valueOf(ch));
                        temp += charWidth;
                        // The i == lineStart case forces at least one character per line, so a
                        // glyph wider than the view cannot loop forever.
                        if (temp <= viewWidth || i == lineStart) {
                            sb.append(ch);
                        } else {
                            // With "abcde" overflowing at 'e', the letters 'c' and 'd' precede it,
                            // so 'd' is replaced by "-\n" and i drops to 2. After ++i the loop
                            // resumes at 'd' on the new line.
                            if (i - 2 >= lineStart) {
                                if (para.charAt(i - 1) >= 'A' && para.charAt(i - 1) <= 'z'
                                        && para.charAt(i - 2) >= 'A' && para.charAt(i - 2) <= 'z') {
                                    sb.deleteCharAt(sb.length() - 1);
                                    sb.append('-').append('\n');
                                    i -= 2;
                                } else {
                                    sb.append('\n');
                                    // Stepping back one makes the next iteration measure this
                                    // character again as the first of the new line.
                                    i -= 1;
                                }
                            } else {
                                sb.append('\n');
                                i -= 1;
                            }
                            temp = 0;
                            // lineStart becomes the index that the loop processes next.
                            lineStart = i + 1;
                        }
                    }
                }
                sb.append('\n');
            }
            if (!textString.endsWith("\n")) {
                sb.deleteCharAt(sb.length() - 1);
            }

            // Spans keep their original offsets, clipped to the shorter of the two texts.
            SpannableString spannableString = new SpannableString(sb.toString());
            if (text instanceof Spanned) {
                TextUtils.copySpansFrom((Spanned) text, 0,
                        Math.min(text.length(), spannableString.length()),
                        null, spannableString, 0);
            }
            // Empty text is left untouched: "" becomes "\n" and then "" again.
            if (!TextUtils.isEmpty(spannableString)) {
                targetTextView.setText(spannableString);
            }
        }
    }
}
