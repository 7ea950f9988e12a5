// Stand-in for the framework's analytics switch (which statistics class the reader module reports to).
package com.chaoxing.util;

public class StatWrapper {
	public static Class<?> proxy;
}
