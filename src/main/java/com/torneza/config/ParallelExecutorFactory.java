package com.torneza.config;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The shared executor on which network tasks run in parallel.
 */
public class ParallelExecutorFactory {
	public static final Executor eventExecutor = Executors.newCachedThreadPool();
}
