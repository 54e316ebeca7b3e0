/*
 * Re-indents a JSON string for logging in one pass over its characters. Opening brackets start a
 * new tab-indented level, commas break the line at the current level, and closing brackets step
 * back out; appendIndent writes the tabs.
 */
package com.galdarix.baselib.utils;

public abstract class JsonUtil {
	/**
	 * 格式化json字符串，便于日志输出
	 * @param jsonStr
	 * @return
	 */
	public static String formatJson(String jsonStr) {
		// 如果为空，直接返回空
		if (null == jsonStr || "".equals(jsonStr))
			return "";
		// 格式化后的串
		StringBuffer sb = new StringBuffer();
		// 前一位置符号
		char pre = '\0';
		// 层级标志
		int ident = 0;
		// 遍历整个json串并对其进行格式化
		for (int i = 0, len = jsonStr.length(); i < len; i++) {
			// 现在的字符
			char c = jsonStr.charAt(i);
			switch(c) {
			// Example: {"a":1} becomes "{", a newline, one tab, "a":1, a newline, then "}".
			case '{':
			case '[':
				// 追加字符
				sb.append(c);
				// 换行
				sb.append('\n');
				// 缩进 +1
				appendIndent(sb, ++ident);
				break;
			case ',':
				// 追加字符
				sb.append(c);
				// 转义的逗号不换行
				if(pre != '\\') {
					// 换行
					sb.append('\n');
					// 缩进
					appendIndent(sb, ident);
				}
				break;
			// An extra closing bracket drives ident below zero; appendIndent then writes no tabs,
			// because its loop never runs.
			case '}':
			case ']':
				// 换行
				sb.append('\n');
				// 缩进 -1
				appendIndent(sb, --ident);
				// 追加字符
				sb.append(c);
				break;
			default:
				sb.append(c);
			}
			pre = c;
		} // 遍历全串
		return sb.toString();
	}
	
	private static void appendIndent(StringBuffer sb, int ident) {
		for (int i = 0; i < ident; i++) {
			sb.append('\t');
		}
	}
}
