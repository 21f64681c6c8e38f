package text.punctuation;

/**
 * 用于处理文本中的标点符号，将全角标点替换为标准的半角标点。
 */
public class PunctuationUtils {

  /**
   * 此方法将输入字符串中的特定全角标点符号替换为标准的半角符号。
   *
   * @param text 含有全角标点符号的字符串
   * @return 标点符号已替换为半角的新字符串
   */
  public static String normalizeFullWidthPunctuation(String text) {
    // 替换全角逗号为半角逗号
    text = text.replace('，', ',');
    // 替换全角句号为半角句号
    text = text.replace('。', '.');
    // 替换全角左方括符为半角左方括符
    text = text.replace('【', '[');
    // 替换全角右方括符为半角右方括符
    text = text.replace('】', ']');
    // 替换全角问号为半角问号
    text = text.replace('？', '?');
    // 替换全角感叹号为半角感叹号
    text = text.replace('！', '!');
    // 替换全角左括号为半角左括号
    text = text.replace('（', '(');
    // 替换全角右括号为半角右括号
    text = text.replace('）', ')');
    // 替换全角引号为半角引号
    text = text.replace('“', '"');
    // Both curly double quotes map to one straight quote, so opening and closing quotes become
    // indistinguishable.
    text = text.replace('”', '"');
    // Each replace swaps one char for one char, so the result keeps the input length.
    return text;
  }
}
