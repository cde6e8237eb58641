package com.galtatia;

public interface Box8Application_GeneratedInjector {
  void injectBox8Application(Box8Application box8Application);
}
