package player.music.play.song.app;

import io.reactivex.functions.Consumer;

/**
     * Prints the stack trace of every error it receives.
     */
    public class ErrorConsumer implements Consumer<Throwable> {
        public final MusicApplication app;

        public ErrorConsumer(MusicApplication app) {
            this.app = app;
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
        }
    }
