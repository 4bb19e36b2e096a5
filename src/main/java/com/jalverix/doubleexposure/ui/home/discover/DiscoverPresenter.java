/*
 * Loads discover content through CategoryRepository on the io scheduler, hands results to a
 * DiscoverView listener on the Android main thread, and turns raw payloads into a flat list of
 * BlockDiscoverItemRespone rows. loadHome fetches the first set of blocks and replaces the list;
 * loadPage fetches one further block per page and appends it. Each subscription goes into one
 * CompositeDisposable, which clearListener disposes. Parsing re-serializes each payload with Gson
 * so org.json can read its block_type, then reads the whole object again with Gson into the model
 * class that this type selects.
 */
package com.jalverix.doubleexposure.ui.home.discover;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalverix.doubleexposure.repository.CategoryRepository;
import com.jalverix.doubleexposure.network.observer.BaseObserver;
import com.jalverix.doubleexposure.network.base.remote.response.BaseException;
import com.jalverix.doubleexposure.network.exception.NetworkChecker;
import com.jalverix.doubleexposure.network.response.BlockDiscoverItemRespone;
import com.jalverix.doubleexposure.ui.holder.ListenerHolder;
import com.jalverix.doubleexposure.ui.home.discover.model.DiscoverBlock;
import com.jalverix.doubleexposure.ui.home.discover.model.DiscoverSection;
import com.jalverix.doubleexposure.ui.home.discover.model.GameItem;
import com.jalverix.doubleexposure.ui.home.discover.model.SliderData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscoverPresenter extends ListenerHolder<DiscoverView> {
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Compared with equals against each block's block_type and also stored as the row's block
     * type.
     */
    public static String SLIDER_BLOCK = "slider";
    public static String GRID_BLOCK = "grid";
    public static String LIST_IMAGE_LARGE_BLOCK = "list_image_large";
    public static String LIST_IMAGE_LARGE_2_BLOCK = "list_image_large_2";
    /**
     * Slider and grid blocks become one row each, while each list block expands into one row per
     * item, each row carrying the section title; other types are dropped. For example, a slider, a
     * list_image_large block with 3 items, and an unknown block give 4 rows. Any exception throws
     * away everything parsed so far and returns an empty list.
     */
    public static List<BlockDiscoverItemRespone> parseBlocks(List<Object> data){
        try {
            // The payload arrives as generic Gson objects, so it is written back to JSON text
            // before org.json can read it.
            JSONArray response = new JSONArray(new Gson().toJson(data));
            List<BlockDiscoverItemRespone> responses = new ArrayList<>();

            for(int i = 0; i < response.length(); i++){
                JSONObject object = response.getJSONObject(i);
                // A block without block_type makes getString throw, which empties the whole result
                // through the catch.
                String block_type = object.getString("block_type");

                if(block_type.equals(SLIDER_BLOCK)){
                    BlockDiscoverItemRespone blockDiscoverItemRespone = new BlockDiscoverItemRespone();

                    //Slider
                    SliderData slider = new Gson().fromJson(object.toString(), SliderData.class);
                    blockDiscoverItemRespone.setSlideResponse(slider);
                    blockDiscoverItemRespone.setBlockType(SLIDER_BLOCK);

                    responses.add(blockDiscoverItemRespone);

                }else if(block_type.equals(GRID_BLOCK)){
                    //Grid
                    BlockDiscoverItemRespone blockDiscoverItemRespone = new BlockDiscoverItemRespone();
                    DiscoverBlock gridBlockRespone = new Gson().fromJson(object.toString(), DiscoverBlock.class);
                    blockDiscoverItemRespone.setBlockType(GRID_BLOCK);
                    blockDiscoverItemRespone.setTitle(gridBlockRespone.getTitle());
                    blockDiscoverItemRespone.setGridBlockRespone(gridBlockRespone);
                    responses.add(blockDiscoverItemRespone);

                }else if(block_type.equals(LIST_IMAGE_LARGE_BLOCK)) {
                    DiscoverSection section = new Gson().fromJson(object.toString(), DiscoverSection.class);
                    // A section with no items or no list adds no rows at all.
                    if(section.getItems() != null && section.getItems().getList() != null){
                        for (GameItem itemImageReponse : section.getItems().getList()) {
                            BlockDiscoverItemRespone item = new BlockDiscoverItemRespone();
                            item.setItemImageResponse(itemImageReponse);
                            item.setBlockType(LIST_IMAGE_LARGE_BLOCK);
                            item.setTitle(section.getTitle());

                            responses.add(item);
                        }
                    }
                }else if(block_type.equals(LIST_IMAGE_LARGE_2_BLOCK)) {
                    //List Image2
                    DiscoverSection section = new Gson().fromJson(object.toString(), DiscoverSection.class);
                    if(section.getItems() != null && section.getItems().getList() != null){
                        for (GameItem itemImageReponse : section.getItems().getList()) {
                            BlockDiscoverItemRespone item = new BlockDiscoverItemRespone();
                            item.setItemImageResponse(itemImageReponse);
                            item.setBlockType(LIST_IMAGE_LARGE_2_BLOCK);
                            item.setTitle(section.getTitle());

                            responses.add(item);
                        }
                    }
                }
            }
            return responses;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Reads one block as a DiscoverSection whatever its type, so slider and grid blocks are not
     * handled separately here; for example, a grid block with 2 items gives 2 rows. A parse
     * failure returns an empty list.
     */
    public static List<BlockDiscoverItemRespone> parseBlock(Object block){
        try {
            JSONObject object = new JSONObject(new Gson().toJson(block));
            String block_type = object.getString("block_type");
            List<BlockDiscoverItemRespone> responses = new ArrayList<>();

            // Any block type other than list_image_large is tagged as list_image_large_2
            DiscoverSection section = new Gson().fromJson(object.toString(), DiscoverSection.class);
            if(section.getItems() != null && section.getItems().getList() != null){
                for (GameItem itemImageReponse : section.getItems().getList()) {
                    BlockDiscoverItemRespone item = new BlockDiscoverItemRespone();
                    item.setItemImageResponse(itemImageReponse);
                    if(block_type.equals(LIST_IMAGE_LARGE_BLOCK)){
                        item.setBlockType(LIST_IMAGE_LARGE_BLOCK);
                    }else{
                        item.setBlockType(LIST_IMAGE_LARGE_2_BLOCK);
                    }
                    item.setTitle(section.getTitle());

                    responses.add(item);
                }
            }
            return responses;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    @Override
    public void clearListener() {
        super.clearListener();
        // Disposing cancels requests still in flight, so their callbacks don't reach a listener
        // that has just been cleared.
        disposables.dispose();
    }

    public void loadHome() {
        // When offline, only the error is shown; the loading state is never set, so hideLoading
        // isn't needed.
        if (!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            return;
        }
        getListener().showLoading();
        disposables.add( CategoryRepository.getInstance().getThreadTags()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<List<Object>>("home_discover") {

                    @Override
                    public Type getResultType() {
                        // A TypeToken keeps the generic List<Object> type, which a plain class
                        // literal would lose to erasure.
                        return new TypeToken<List<Object>>() {
                        }.getType();
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        getListener().onError(e.getMessage());
                        getListener().hideLoading();
                    }

                    @Override
                    public void onSuccess(List<Object> data) {
                        // Only null counts as no data; an empty list still goes to showBlocks and
                        // shows an empty list.
                        if(data != null){
                            getListener().showBlocks(parseBlocks(data));
                        }else{
                            getListener().showNoData();
                        }


                        // Runs after both branches so the refresh spinner always stops on success.
                        getListener().hideLoading();
                    }
                }));
    }

    /**
     * Requests a fixed page size of 10 and treats the response as a single block, which is
     * appended through parseBlock; a null response appends nothing but still hides the footer.
     */
    public void loadPage(int page) {
        if (!NetworkChecker.isConnected()) {
            getListener().showNetworkError();
            return;
        }
        // Shows the load-more footer, which hideLoading hides on both success and failure.
        getListener().showLoadMore();

        disposables.add( CategoryRepository.getInstance().getItemSummary(page, 10)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<Object>() {

                    @Override
                    public void onFailure(BaseException e) {
                        getListener().onError(e.getMessage());
                        getListener().hideLoading();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        if(data != null){
                            getListener().appendBlocks(parseBlock(data));
                        }
                        getListener().hideLoading();
                    }
                }));
    }
}
