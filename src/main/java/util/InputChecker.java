package util;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * Checks what the user typed before it is sent; a wrong value gets a toast.
 */
public class InputChecker {
    private static final InputChecker INPUT_CHECKER = new InputChecker();
    /** A mainland mobile number: 11 digits, starting 13 to 19. */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    public static InputChecker getInstance() {
        return INPUT_CHECKER;
    }

    public boolean checkPhone(String phone, Context context) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(context, "请输入手机号", Toast.LENGTH_SHORT);
            return false;
        }
        if (!PHONE.matcher(phone).matches()) {
            ToastUtils.show(context, "请输入正确的手机号", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }
}
