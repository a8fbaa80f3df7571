package com.almevia;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The engine's part, which can't be had here: `mvn -q test -Dtest=UnityExample -Dcalls=FILE`
 * starts MainActivity and the JediData collector, then calls MyPlatform by name for each line
 * "MethodName argument" of FILE, as the game does, and prints "MethodName -> result".
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		MyPlatformTest.start();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			if (line.isBlank()) {
				continue;
			}
			String name = line.split(" ", 2)[0];
			String argument = line.length() > name.length() ? line.substring(name.length() + 1) : "";
			for (Method method : MyPlatform.class.getMethods()) {
				if (method.getName().equals(name)) {
					Object result = method.getParameterTypes().length == 0 ? method.invoke(null) : method.invoke(null, argument);
					System.out.println(name + " -> " + result);
				}
			}
		}
		Thread.sleep(1000); // lets the reports posted in the background reach the collector
	}
}
