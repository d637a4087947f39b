package player.music.play.song.app;

import io.reactivex.functions.Consumer;

/**
     * Prints the stack trace of every error it receives.
     */
    public class MusicApplication$ErrorConsumer implements Consumer<Throwable> {
        public final MusicApplication app;

        public MusicApplication$ErrorConsumer(MusicApplication app) {
            this.app = app;
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
        }
    }
