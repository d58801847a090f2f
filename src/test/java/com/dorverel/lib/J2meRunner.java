/*
 * Gives Robolectric a class-loader configuration for each test that matches the default in every
 * list and differs in one acquisition rule.
 */
package com.dorverel.lib;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads javax.* classes into its sandbox, but the J2ME layer of this port lives in
 * javax.microedition and runs on Android classes: this runner lets the sandbox load that package.
 */
public class J2meRunner extends RobolectricTestRunner {
   public J2meRunner(Class<?> c) throws InitializationError {
      super(c);
   }

   @Override
   protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod m) {
      // The Builder copied from the default configuration supplies every list unchanged, so
      // instrumentation stays as Robolectric sets it.
      InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(m));
      return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
            b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
            b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
         @Override
         public boolean shouldAcquire(String name) {
            // Acquired classes load inside the sandbox beside the shadowed Android classes they
            // call; all other names keep the default decision.
            return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
         }
      };
   }
}
