package app.domain.scheduler;

import i.b.h_2;

public interface MainScheduler {
   /**
    * Use cases pass this scheduler to y, the last call in each chain.
    */
   h_2 getScheduler();
}
