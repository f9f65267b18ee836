package app.domain.scheduler;

import i.b.h_2;

public interface BackgroundScheduler {
   /**
    * Use cases pass this scheduler to I, before the main scheduler goes to y.
    */
   h_2 getScheduler();
}
