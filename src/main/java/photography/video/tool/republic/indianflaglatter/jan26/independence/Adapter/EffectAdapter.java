/*
 * Builds a row of effect previews. Each row starts from the same effectthumb drawable, and the
 * Effects method chosen by position alters its ImageView. Taps forward the bound position to an
 * OnrvEffectItemClick. The row whose position equals the static NaturePhotoEditor.selectedEffect
 * gets a light background and all others are black. effectLists supplies only the row count and
 * log text.
 */
package photography.video.tool.republic.indianflaglatter.jan26.independence.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import photography.video.tool.republic.indianflaglatter.jan26.independence.Activity.NaturePhotoEditor;
import photography.video.tool.republic.indianflaglatter.jan26.independence.R;
import photography.video.tool.republic.indianflaglatter.jan26.independence.SubFile.Effects;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.ViewHolder>{
 Context context;
 /**
  * Its length sets the row count, but the entries are only logged. Positions past 22 still appear
  * as rows and keep the plain thumbnail.
  */
 String[] effectLists;
 OnrvEffectItemClick objOnrvItemClick;
 public EffectAdapter(Context context,OnrvEffectItemClick objOnrvItemClick,String[] effectLists) {
  this.context = context;
  this.objOnrvItemClick = objOnrvItemClick;
  this.effectLists = effectLists;
 }

 @Override
 public int getItemCount() {

  return effectLists.length;
 }


 @Override
 public void onBindViewHolder(final ViewHolder holder, final int position) {
  // Setting the base thumbnail replaces whatever drawable a recycled row showed before, and only
  // then is the effect for this position applied.
  holder.iv_effectitems.setImageResource(R.drawable.effectthumb);
  // Position maps one-to-one onto an Effects method: position 0 calls applyEffectNone and position
  // 5 calls applyEffect5. The chain stops at 22, so any higher position falls through with no
  // call.
  if (position==0)
  {
   // Position 0 logs its index under the tag "event" instead of the effect name that the other
   // branches log.
   Log.e("event",""+position);
   Effects.applyEffectNone(holder.iv_effectitems);
  }
  else if (position==1)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect1(holder.iv_effectitems);
  }

  else  if (position==2)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect2(holder.iv_effectitems);
  }
  else  if (position==3)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect3(holder.iv_effectitems);
  }
  else  if (position==4)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect4(holder.iv_effectitems);
  }
  else  if (position==5)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect5(holder.iv_effectitems);
  }
  else  if (position==6)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect6(holder.iv_effectitems);
  }
  else  if (position==7)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect7(holder.iv_effectitems);
  }
  else  if (position==8)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect8(holder.iv_effectitems);
  }
  else  if (position==9)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect9(holder.iv_effectitems);
  }
  else  if (position==10)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect10(holder.iv_effectitems);
  }
  else  if (position==11)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect11(holder.iv_effectitems);
  }
  else  if (position==12)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect12(holder.iv_effectitems);
  }
  else  if (position==13)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect13(holder.iv_effectitems);
  }
  else  if (position==14)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect14(holder.iv_effectitems);
  }
  else  if (position==15)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect15(holder.iv_effectitems);
  }
  else  if (position==16)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect16(holder.iv_effectitems);
  }
  else  if (position==17)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect17(holder.iv_effectitems);
  }
  else  if (position==18)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect18(holder.iv_effectitems);
  }
  else  if (position==19)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect19(holder.iv_effectitems);
  }
  else  if (position==20)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect20(holder.iv_effectitems);
  }
  else  if (position==21)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect21(holder.iv_effectitems);
  }
  else  if (position==22)
  {
   Log.e("log",""+effectLists[position]);
   Effects.applyEffect22(holder.iv_effectitems);
  }

  // The listener captures the position passed to this bind. A new listener replaces the old one
  // each time the row is rebound.
  holder.iv_effectitems.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    objOnrvItemClick.OnEffectItemClick(position);
   }
  });

  // Black is set first so a recycled row loses any earlier highlight, and the light colour then
  // marks the selected effect. The static field is read only during binding, so the highlight
  // moves only after the rows are bound again.
  holder.itemView.setBackgroundColor(Color.parseColor("#000000"));
  if (NaturePhotoEditor.selectedEffect == position)
   holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
 }


 @Override
 public EffectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.effect_items, parent, false);
  return new ViewHolder(view);
 }

 public class ViewHolder extends RecyclerView.ViewHolder {
  ImageView iv_effectitems;
  public ViewHolder(View itemView) {
   super(itemView);
   iv_effectitems = (ImageView) itemView.findViewById(R.id.iv_effectitem);
  }
 }

 /**
  * Callback for taps on an effect preview; it receives the position captured at bind time.
  */
 public interface OnrvEffectItemClick
 {
  public void OnEffectItemClick(int position
  );
 }
}
