package ads;

public interface Callback2 {

    void onComplete();

}
